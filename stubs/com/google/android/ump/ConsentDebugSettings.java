package com.google.android.ump;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the consent SDK's debug settings: a debug geography (1 inside the EEA, 2 outside)
 * that applies only when this device, by the MD5 of its ANDROID_ID, is among the test devices.
 */
public class ConsentDebugSettings {
    final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public static class Builder {
        private final Context context;
        private final Set<String> testDeviceIds = new HashSet<>();
        private int debugGeography;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(testDeviceIds.contains(hashedDeviceId()) ? debugGeography : 0);
        }

        @SuppressLint("HardwareIds")
        private String hashedDeviceId() {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                return null;
            }
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"))) {
                    hex.append(String.format(Locale.US, "%02X", b));
                }
                return hex.toString();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
