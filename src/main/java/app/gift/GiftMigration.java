/*
 * Moves gift-wall data from the legacy "music_preference" store into GiftRepository and
 * SettingsManager. migrate runs only when the stored XML is present. It reads the scheduling
 * values first and then calls migrateGiftList, which parses the XML with parseGifts and adds each
 * package's saved counters and flags. Next removeLegacyKeys deletes every old key, and last the
 * scheduling values go to SettingsManager. This order matters: the legacy keys are read before
 * they are deleted, and once the data key is gone a later migrate call does nothing.
 */
package app.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import util.DebugLog;
import settings.SettingsManager;
import util.GiftFormatter;
import app.support.CloseUtils;
import app.wall.AppWallManager;
import app.wall.GiftEntity;
import app.wall.TrackingParams;

/**
 * removeLegacyKeys calls commit(), which writes synchronously, and this lint check would otherwise
 * flag it.
 */
@SuppressLint("ApplySharedPref")
public class GiftMigration {
    /**
     * Appends each non-null key that starts with prefix. A fixed key such as
     * "preference_gift_version" matches itself, and the per-package keys match their shared prefix
     * followed by any package name.
     */
    private static void collectKeysWithPrefix(List<String> list, Set<String> set, String prefix) {
        for (String key : set) {
            if (key != null && key.startsWith(prefix)) {
                list.add(key);
            }
        }
    }

    /**
     * Gathers every legacy key into one list and deletes it all through a single editor, so the
     * removals are written together. An empty store, or one with no matching key, writes nothing.
     */
    private static void removeLegacyKeys(SharedPreferences sharedPreferences) {
        Map<String, ?> values = sharedPreferences.getAll();
        if (values != null && !values.isEmpty()) {
            List<String> keys = new ArrayList<>();
            Set<String> allKeys = values.keySet();
            collectKeysWithPrefix(keys, allKeys, "preference_gift_version");
            collectKeysWithPrefix(keys, allKeys, "preference_update_interval");
            collectKeysWithPrefix(keys, allKeys, "preference_update_subinterval");
            collectKeysWithPrefix(keys, allKeys, "preference_appwall_data");
            collectKeysWithPrefix(keys, allKeys, "preference_last_appwall_update");
            collectKeysWithPrefix(keys, allKeys, "preference_clicked_packagenames");
            collectKeysWithPrefix(keys, allKeys, "preference_update_packagenames");
            collectKeysWithPrefix(keys, allKeys, "preference_image_base_url");
            collectKeysWithPrefix(keys, allKeys, "preference_last_succeed_url");
            collectKeysWithPrefix(keys, allKeys, "preference_rate_show_");
            collectKeysWithPrefix(keys, allKeys, "preference_display_count_");
            collectKeysWithPrefix(keys, allKeys, "preference_list_show_");
            if (!keys.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                for (String key : keys) {
                    editor.remove(key);
                }
                // commit() blocks until the write finishes, and its boolean result is ignored.
                // migrate then goes on to SettingsManager.save regardless.
                editor.commit();
            }
        }
    }

    /**
     * Parses the stored XML and copies each package's legacy counters onto its gift. rate_show
     * goes to rewardCoins, display_count to clicks and list_show to views, with 0 when a key is
     * absent. Any exception is swallowed here and printed only in debug, so migrate still goes on
     * to delete the legacy keys.
     */
    private static void migrateGiftList(TrackingParams trackingParams, SharedPreferences preferences, String giftXml, String giftVersion) {
        try {
            // When no image base URL was stored, trackingParams.getAppId() is the prefix for icon
            // and poster paths.
            List<GiftEntity> giftEntities = parseGifts(giftXml, preferences.getString("preference_image_base_url", trackingParams.getAppId()), trackingParams.getReferrerQuery(), giftVersion);
            if (giftEntities != null) {
                List<String> newInstalls = loadClickedPackages(preferences);
                List<String> updates = loadUpdatePackages(preferences);
                for (GiftEntity giftEntity : giftEntities) {
                    String packageName = giftEntity.getId();
                    giftEntity.setRewardCoins(preferences.getInt("preference_rate_show_" + packageName, 0));
                    giftEntity.setClicks(preferences.getInt("preference_display_count_" + packageName, 0));
                    giftEntity.setViews(preferences.getInt("preference_list_show_" + packageName, 0));
                    // Only the first matching occurrence is removed. For example, a stored "a&b&a"
                    // gives [a, b, a]; gift a sets duration 1 and leaves [b, a], so the second "a"
                    // ends up among the leftovers.
                    int installIndex = newInstalls.indexOf(packageName);
                    if (installIndex >= 0) {
                        giftEntity.setDuration(1);
                        newInstalls.remove(installIndex);
                    }
                    int updateIndex = updates.indexOf(packageName);
                    if (updateIndex >= 0) {
                        // Same consume-on-match rule for the update list, which marks the gift as
                        // locked.
                        giftEntity.setLocked(true);
                        updates.remove(updateIndex);
                    }
                }
                GiftRepository.getInstance().save(giftEntities, true, true);
                // By now both lists hold only names that matched no parsed gift, and these
                // leftovers go to removeKeys.
                GiftRepository.getInstance().removeKeys(newInstalls, updates);
            }
            if (DebugLog.isDebug()) {
                Log.e("GiftMigration", "migrateGiftList giftEntities:" + GiftFormatter.format(giftEntities));
            }
        } catch (Exception ex) {
            if (DebugLog.isDebug()) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each <gift> start tag begins a new entity, and the child tags that follow set its fields
     * until the next <gift>. Tag mapping: title to title, detailed to imageUrl, icon_imagePath to
     * link, posterPath to tag, marketUrl plus referrer to description, packageName to id, apptype
     * to subtitle (the key GiftDispatcher looks up) and showTarget to extra. Other tags are
     * ignored.
     */
    public static List<GiftEntity> parseGifts(String content, String baseUrl, String referrer, String giftsVersion) {
        List<GiftEntity> giftEntities = new ArrayList<>();
        ByteArrayInputStream inputStream = null;
        try {
            // A null content throws here and is caught below, so the method returns an empty list
            // and does not fail.
            inputStream = new ByteArrayInputStream(content.getBytes());
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            // This placeholder takes any fields that appear before the first <gift> tag. It is
            // never added to the list, so those values are dropped.
            GiftEntity giftEntity = new GiftEntity();
            // 1 = END_DOCUMENT, 2 = START_TAG
            while (eventType != 1) {
                if (eventType == 2) {
                    String name = parser.getName();
                    if ("gift".equals(name)) {
                        giftEntity = new GiftEntity();
                        giftEntities.add(giftEntity);
                    } else if ("title".equals(name)) {
                        giftEntity.setTitle(parser.nextText());
                    } else if ("detailed".equals(name)) {
                        giftEntity.setImageUrl(parser.nextText());
                    } else if ("icon_imagePath".equals(name)) {
                        // The base URL is joined with no separator: base "img/" and path "a.png"
                        // give "img/a.png".
                        name = baseUrl + parser.nextText();
                        giftEntity.setLink(name);
                    } else if ("posterPath".equals(name)) {
                        name = baseUrl + parser.nextText();
                        giftEntity.setTag(name);
                    } else if ("marketUrl".equals(name)) {
                        String nextText = parser.nextText();
                        nextText = nextText + referrer;
                        giftEntity.setDescription(nextText);
                    } else if ("packageName".equals(name)) {
                        name = parser.nextText();
                        giftEntity.setId(name);
                    } else if ("apptype".equals(name)) {
                        name = parser.nextText();
                        giftEntity.setSubtitle(name);
                    } else if ("showTarget".equals(name)) {
                        name = parser.nextText();
                        giftEntity.setExtra(name);
                    }
                }
                // nextText() has already moved to the end tag of the element it read, so next()
                // steps past it without reading that text again.
                eventType = parser.next();
            }
        } catch (Exception e) {
            DebugLog.logError("GiftMigration", e);
        } finally {
            CloseUtils.close(inputStream);
        }
        // Indexes are set only after parsing, so they number the kept gifts 0 to size-1 in
        // document order. Every gift receives giftsVersion as its share URL.
        int i = 0;
        int size = giftEntities.size();
        while (i < size) {
            GiftEntity giftEntity = giftEntities.get(i);
            giftEntity.setIndex(i);
            giftEntity.setShareUrl(giftsVersion);
            i++;
        }
        return giftEntities;
    }

    /**
     * Does nothing when context is null, when SettingsManager reports no support, or when no gift
     * XML is stored.
     */
    public static void migrate(Context context, TrackingParams trackingParams) {
        if (context != null && SettingsManager.isSupported()) {
            try {
                SharedPreferences preferences = context.getSharedPreferences("music_preference", Context.MODE_PRIVATE);
                String giftData = preferences.getString("preference_appwall_data", null);
                if (giftData != null) {
                    AppWallManager.getInstance().getConfig();
                    String giftVersion = preferences.getString("preference_gift_version", "");
                    // Each default applies only when its key is absent. All five values are read
                    // before removeLegacyKeys deletes them.
                    long updateInterval = preferences.getLong("preference_update_interval", 518400000L);
                    long updateSubInterval = preferences.getLong("preference_update_subinterval", 36000000L);
                    String lastSucceedUrl = preferences.getString("preference_last_succeed_url", null);
                    long lastAppWallUpdate = preferences.getLong("preference_last_appwall_update", 0L);
                    // Must run before removeLegacyKeys, because it reads the per-package counter
                    // keys and package lists that removal deletes.
                    migrateGiftList(trackingParams, preferences, giftData, giftVersion);
                    removeLegacyKeys(preferences);
                    Map<String, Object> values = new HashMap<>();
                    values.put("interval", Long.valueOf(updateInterval));
                    values.put("subInterval", Long.valueOf(updateSubInterval));
                    values.put("lastUrl", lastSucceedUrl);
                    values.put("lastTime", Long.valueOf(lastAppWallUpdate));
                    values.put("version", giftVersion);
                    values.put("migration", Boolean.FALSE);
                    SettingsManager.getInstance().save(values);
                }
            } catch (Exception ex) {
                // Exceptions from migrateGiftList are caught inside it, so only failures outside
                // it, or Errors, reach here. If one happens before removeLegacyKeys, the data key
                // survives and the next migrate call tries again.
                if (DebugLog.isDebug()) {
                    ex.printStackTrace();
                }
            } catch (Error error) {
                if (DebugLog.isDebug()) {
                    error.printStackTrace();
                }
            }
        }
    }

    /**
     * Splits on "&" and drops empty pieces, so "a&&b&" gives [a, b]. The list is mutable because
     * migrateGiftList removes entries from it.
     */
    private static List<String> loadClickedPackages(SharedPreferences preferences) {
        List<String> result = new ArrayList<>();
        String packages = preferences.getString("preference_clicked_packagenames", null);
        if (packages != null) {
            for (String packageName : packages.split("&")) {
                if (!TextUtils.isEmpty(packageName)) {
                    result.add(packageName);
                }
            }
        }
        return result;
    }

    /**
     * Same splitting as loadClickedPackages, read from the update-package key.
     */
    private static List<String> loadUpdatePackages(SharedPreferences preferences) {
        List<String> result = new ArrayList<>();
        String packages = preferences.getString("preference_update_packagenames", null);
        if (packages != null) {
            for (String packageName : packages.split("&")) {
                if (!TextUtils.isEmpty(packageName)) {
                    result.add(packageName);
                }
            }
        }
        return result;
    }
}
