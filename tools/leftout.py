#!/usr/bin/env python3
"""Finds which of src/main/java's files compile now, and which must stay on pom.xml's left-out list.

Compiles the Kotlin files (kotlinc, reading the Java files beside them), then the Java files with
stubs/java and R (javac), leaving out each file with an error until the rest compiles, and repeats
both until nothing changes. Fast enough to run after every change; it writes nothing in the tree
unless --write-pom is given. Needs one `mvn compile` (target/aars, the Kotlin compiler in ~/.m2) and
`mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`.

  tools/leftout.py [--work DIR] [--write-pom] [--show FILE-SUBSTRING ...]
"""
import argparse, glob, os, re, shutil, subprocess, sys

ap = argparse.ArgumentParser()
ap.add_argument('--work', default='/tmp/leftout')
ap.add_argument('--write-pom', action='store_true')
ap.add_argument('--show', nargs='*', default=[], help='print the errors of files whose path contains one of these')
a = ap.parse_args()
repo = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip() or os.getcwd()
os.chdir(repo)
W = a.work
os.makedirs(W, exist_ok=True)
m2 = os.path.expanduser('~/.m2/repository')
jars = [x for x in open('target/cp.txt').read().strip().split(':') if x.endswith('.jar')]
android = m2 + '/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'
aarcls = os.path.join(W, 'aarcls')
if not os.path.isdir(aarcls):
    os.makedirs(aarcls)
    for j in glob.glob('target/aars/*/classes.jar'):
        subprocess.run(['jar', 'xf', os.path.abspath(j)], cwd=aarcls, check=True)
cp = ':'.join(jars + [android, aarcls])

# R for the app's packages
rdir = os.path.join(W, 'r'); shutil.rmtree(rdir, ignore_errors=True); os.makedirs(rdir)
res = sum([['-S', d + '/res'] for d in sorted(glob.glob('target/aars/*')) if os.path.isdir(d + '/res')], [])
pk = [re.search(r'package="([^"]*)"', open(d + '/AndroidManifest.xml').read()).group(1) for d in sorted(glob.glob('target/aars/*')) if os.path.isdir(d + '/res')]
own = re.search(r'--extra-packages \$\{P#:\}:(\S+)', open('build-res.sh').read()).group(1)
r = subprocess.run(['aapt', 'package', '-f', '-m', '-J', rdir, '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res'] + res +
                   ['--auto-add-overlay', '--extra-packages', ':'.join(pk) + ':' + own, '-I', '/usr/share/android-framework-res/framework-res.apk'], capture_output=True, text=True)
if r.returncode:
    print('aapt failed:\n' + r.stderr[-3000:]); sys.exit(1)

main = sorted(p for p in glob.glob('src/main/java/**/*', recursive=True) if p.endswith(('.java', '.kt')) and not re.search(r'\.\d+\.java$', p))
# the protobuf messages, as pom.xml's protoc step makes them
pdir = os.path.join(W, 'proto'); shutil.rmtree(pdir, ignore_errors=True); os.makedirs(pdir)
protos = sorted(glob.glob('src/main/proto/*.proto'))
if protos:
    r = subprocess.run(['protoc', '-Isrc/main/proto', '--java_out=' + pdir] + protos, capture_output=True, text=True)
    if r.returncode:
        print('protoc failed:\n' + r.stderr[-3000:]); sys.exit(1)

extra = glob.glob('stubs/java/**/*.java', recursive=True) + glob.glob(rdir + '/**/*.java', recursive=True) + glob.glob(pdir + '/**/*.java', recursive=True)
kjars = ['org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-stdlib/2.2.21/*.jar',
         'org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/*.jar', 'org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar',
         'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar', 'org/jetbrains/intellij/deps/trove4j/*/*.jar',
         'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar', 'org/jetbrains/annotations/13.0/*.jar']
kcp = ':'.join(sum((glob.glob(os.path.join(m2, k)) for k in kjars), []))  # what kotlin-maven-plugin runs on (after one `mvn compile`)
excluded, logs = set(), {}

def errs(log, pat):
    return set(re.findall(pat, log, re.M))

for rnd in range(1, 40):
    changed = False
    kts = [p for p in main if p.endswith('.kt') and p not in excluded and os.path.exists(p)]
    ktout = os.path.join(W, 'kt'); shutil.rmtree(ktout, ignore_errors=True); os.makedirs(ktout)
    while kts and kcp:
        javas = [p for p in main + extra if p.endswith('.java') and p not in excluded and os.path.exists(p)]
        open(W + '/kargs', 'w').write('\n'.join(['-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-d', ktout, '-classpath', cp] + kts + javas))
        r = subprocess.run(['java', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + W + '/kargs'], capture_output=True, text=True)
        log = r.stdout + r.stderr
        bad = {b for b in errs(log, r'^(src/main/java/\S+?\.kt):\d+:\d+: error') }
        for b in bad: logs[b] = log
        if r.returncode == 0 and not bad: break
        if not bad:
            print('kotlinc failed:\n' + log[-3000:]); sys.exit(1)
        excluded |= bad; changed = True
        kts = [p for p in kts if p not in bad]
    while True:
        javas = [p for p in main + extra if p.endswith('.java') and p not in excluded and os.path.exists(p)]
        open(W + '/jfiles', 'w').write('\n'.join(javas))
        out = os.path.join(W, 'jout'); shutil.rmtree(out, ignore_errors=True)
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-d', out, '-cp', cp + ':' + ktout, '@' + W + '/jfiles'], capture_output=True, text=True)
        log = r.stdout + r.stderr
        bad = errs(log, r'^(\S+?\.java):\d+: error')
        other = {b for b in bad if not b.startswith('src/main/java/')}
        if other:
            print('errors outside src/main/java (stubs or R):'); print('\n'.join(l for l in log.splitlines() if any(o in l for o in other))[:6000]); sys.exit(1)
        for b in bad: logs[b] = log
        if not bad:
            if r.returncode: print(log[-3000:]); sys.exit(1)
            break
        excluded |= bad; changed = True
    if not changed: break

names = sorted(p[len('src/main/java/'):] for p in excluded)
open(os.path.join(W, 'excluded.txt'), 'w').write('\n'.join(names) + '\n')
pom = open('pom.xml').read()
cur = set(re.findall(r'<exclude name="([^"*]+)"/>', pom))
print(f'{len(main)} files, {len(main) - len(names)} compile, {len(names)} left out')
print('newly compiling:', ' '.join(sorted(cur - set(names))) or '-')
print('newly failing:', ' '.join(sorted(set(names) - cur)) or '-')
for s in a.show:
    for p in sorted(excluded):
        if s in p:
            print('==', p); print('\n'.join(l for l in logs.get(p, '').split('\n') if l.startswith(p) or l.startswith('  ')) [:4000])
if a.write_pom:
    body = ''.join('                <exclude name="%s"/>\n' % n for n in names)
    pom = re.sub(r'(<!--LEFT-OUT-BEGIN-->\n).*?(\s*<!--LEFT-OUT-END-->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
    print('pom.xml written')
