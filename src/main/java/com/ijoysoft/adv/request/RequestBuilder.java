package com.ijoysoft.adv.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.AppContext;
import util.DebugConfig;

/**
 * The ad unit id groups, read once from the "ad_groups.json" asset: a list of {"name", "type",
 * "ids"}. The library ships one with placeholder ids, where an empty id is a slot not set; an app
 * replaces it with an asset of the same name.
 */
public class RequestBuilder {

    /**
     * Null until the first lookup with a known application; after that the asset is never read
     * again, even when that read failed.
     */
    private static Map<String, AdmobIdGroup> groups;

    /**
     * The group of that name, or null when there is none or the application is not known yet.
     */
    public static synchronized AdmobIdGroup findGroup(String name) {
        if (groups == null) {
            Context context = AppContext.getInstance().getApplicationContext();
            // Nothing is cached here, so a later call, once the application is known, still reads
            // the asset.
            if (context == null) {
                return null;
            }
            groups = readGroups(context);
        }
        return groups.get(name);
    }

    private static Map<String, AdmobIdGroup> readGroups(Context context) {
        Map<String, AdmobIdGroup> result = new HashMap<>();
        try (InputStream in = context.getAssets().open("ad_groups.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at the end of the stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject group = array.getJSONObject(i);
                JSONArray ids = group.getJSONArray("ids");
                ArrayList<String> items = new ArrayList<>();
                for (int j = 0; j < ids.length(); j++) {
                    items.add(ids.getString(j));
                }
                // A later group of the same name replaces an earlier one.
                result.put(group.getString("name"), new AdmobIdGroup(group.getInt("type"), items));
            }
        } catch (Exception e) {
            // A missing asset, bad JSON or a missing key ends the read; groups read before it are
            // kept.
            DebugConfig.logError("RequestBuilder", e);
        }
        return result;
    }
}
