set -e
T=target; S=""; P=""
mkdir -p $T/classes
for a in $T/aar-files/*.aar; do n=$(basename $a .aar); mkdir -p $T/aars/$n; (cd $T/aars/$n && jar xf ../../aar-files/$n.aar); [ -f $T/aars/$n/classes.jar ] && (cd $T/classes && jar xf ../aars/$n/classes.jar); done
rm -rf $T/classes/META-INF
for d in $T/aars/*/; do if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi; done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S --auto-add-overlay --extra-packages ${P#:}:com.talratra.guang.base:com.talratra.guang.adsource.baidusource:com.talratra.guang.adsource.csjsource:com.talratra.guang.adsource.kuaishousource:com.syvetor.answer:com.syvetor.basis:com.syvetor.syhsdk -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
