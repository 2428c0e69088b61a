/*
 * Describes a bid request body for fastjson, where each @JSONField name sets the field's JSON key,
 * following OpenRTB key names such as imp, tagid, bidfloorcur and ifa. Nested static classes model
 * the impressions with optional video, the app, the device with its geo and extension data, and
 * SDK extension flags. Nullable marks fields that may be left null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String id;

    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "imp")
    public List<Imp> imps;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "ext")
    public SdkExtension ext;


    public static class Imp {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "video")
        @Nullable
        public Video video;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;


        public static class Video {

            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            /**
             * A boxed Integer lets a duration stay null, unlike width and height, which default to
             * 0 when unset.
             */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }


    public static class App {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        @Nullable
        public String name;
    }


    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        /**
         * Starts with a preset value, so os is filled unless the caller overwrites it or sets it
         * to null.
         */
        @Nullable
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Nullable
        @JSONField(name = "osv")
        public String osVersion;

        @Nullable
        @JSONField(name = "language")
        public String language;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        /**
         * A primitive int, so it serializes as 0 when never assigned.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "ext")
        public DeviceExt ext;


        public static class Geo {
            @JSONField(name = "lat")
            public String lat;

            /**
             * The Java field is named lon because long is a reserved word; the annotation keeps
             * the JSON key "long".
             */
            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "country")
            public String country;
        }


        /**
         * Carries Android device identifiers and time zone under device.ext, beside the standard
         * device keys.
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }


    public static class SdkExtension {
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String opensdkVer;

        /**
         * Boxed Boolean flags can be null, which tells "not reported" apart from false.
         */
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;
    }
}
