/*
 * Rewrites gift display text by category. dispatch builds a fresh table from category tag to
 * GiftCategory and takes one number from the time since boot. For each gift whose subtitle exactly
 * matches a tag, it hands the context, that number and the gift to that category's applyLocalized.
 * Nothing is kept between calls: the table is local to each dispatch, so an entry added in
 * buildCategoryMap takes effect on the next call.
 */
package app.gift;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;

import ads.view.ResourceIds;
import app.wall.GiftEntity;

/**
 * Maps each gift's subtitle (an app category tag) to a category and puts that category's localized
 * title and text on the gift; gifts whose tag has no entry are left unchanged.
 */
public class GiftDispatcher {
    /**
     * Builds the table from scratch on each call and returns a new mutable map, so callers never
     * share one. Each entry pairs a key, matched case-sensitively against
     * GiftEntity.getSubtitle(), with a GiftCategory built from one ResourceIds value and an array
     * of further ResourceIds values. The keys are all distinct, so no put overwrites an earlier
     * entry.
     */
    private static HashMap<String, GiftCategory> buildCategoryMap() {
        HashMap<String, GiftCategory> categories = new HashMap<>();
        // The music array holds eight ids, while most entries hold four, ringtoneMaker,
        // ringtoneCutter, recorderVoice and launcher hold three, and ebookReader holds two. The
        // table itself does not require equal lengths.
        categories.put("music", new GiftCategory(ResourceIds.resIdC1, new int[]{ResourceIds.resIdLowerU1, ResourceIds.resIdLowerV1, ResourceIds.resIdLowerW1, ResourceIds.resIdLowerX1, ResourceIds.resIdLowerY1, ResourceIds.resIdLowerZ1, ResourceIds.resIdA1, ResourceIds.resIdB1}));
        categories.put("video", new GiftCategory(ResourceIds.resIdM2, new int[]{ResourceIds.resIdD2, ResourceIds.resIdE2, ResourceIds.resIdF2, ResourceIds.resIdG2}));
        // Lookups are whole-key matches, so a subtitle of "videoHd" takes this entry and never
        // falls back to "video". A tag that only starts with a known key, such as "videoUltra",
        // matches nothing.
        categories.put("videoHd", new GiftCategory(ResourceIds.resIdL2, new int[]{ResourceIds.resIdH2, ResourceIds.resIdI2, ResourceIds.resIdJ2, ResourceIds.resIdK2}));
        categories.put("cameraHd", new GiftCategory(ResourceIds.resIdK, new int[]{ResourceIds.resIdG, ResourceIds.resIdH, ResourceIds.resIdI, ResourceIds.resIdJ}));
        categories.put("cameraSelfie", new GiftCategory(ResourceIds.resIdP, new int[]{ResourceIds.resIdL, ResourceIds.resIdM, ResourceIds.resIdN, ResourceIds.resIdO}));
        categories.put("cameraAr", new GiftCategory(ResourceIds.resIdA, new int[]{ResourceIds.resIdLowerW, ResourceIds.resIdLowerX, ResourceIds.resIdLowerY, ResourceIds.resIdLowerZ}));
        categories.put("cameraBeauty", new GiftCategory(ResourceIds.resIdF, new int[]{ResourceIds.resIdB, ResourceIds.resIdC, ResourceIds.resIdD, ResourceIds.resIdE}));
        categories.put("browserWeb", new GiftCategory(ResourceIds.resIdLowerV, new int[]{ResourceIds.resIdLowerR, ResourceIds.resIdLowerS, ResourceIds.resIdLowerT, ResourceIds.resIdLowerU}));
        categories.put("browser", new GiftCategory(ResourceIds.resIdLowerQ, new int[]{ResourceIds.resIdLowerM, ResourceIds.resIdLowerN, ResourceIds.resIdLowerO, ResourceIds.resIdLowerP}));
        categories.put("galleryPhoto", new GiftCategory(ResourceIds.resIdLowerE1, new int[]{ResourceIds.resIdLowerA1, ResourceIds.resIdLowerB1, ResourceIds.resIdLowerC1, ResourceIds.resIdLowerD1}));
        // "gallery" is its own entry beside galleryPhoto, galleryPrivate, galleryHd and gallery3d.
        // Each of those longer tags has a separate GiftCategory, not a variant of this one.
        categories.put("gallery", new GiftCategory(ResourceIds.resIdLowerK1, new int[]{ResourceIds.resIdM0, ResourceIds.resIdN0, ResourceIds.resIdO0, ResourceIds.resIdP0}));
        categories.put("galleryPrivate", new GiftCategory(ResourceIds.resIdLowerJ1, new int[]{ResourceIds.resIdLowerF1, ResourceIds.resIdLowerG1, ResourceIds.resIdLowerH1, ResourceIds.resIdLowerI1}));
        categories.put("galleryHd", new GiftCategory(ResourceIds.resIdZ0, new int[]{ResourceIds.resIdV0, ResourceIds.resIdW0, ResourceIds.resIdX0, ResourceIds.resIdY0}));
        categories.put("gallery3d", new GiftCategory(ResourceIds.resIdU0, new int[]{ResourceIds.resIdQ0, ResourceIds.resIdR0, ResourceIds.resIdS0, ResourceIds.resIdT0}));
        categories.put("weatherForecast", new GiftCategory(ResourceIds.resIdV2, new int[]{ResourceIds.resIdR2, ResourceIds.resIdS2, ResourceIds.resIdT2, ResourceIds.resIdU2}));
        categories.put("weatherRadar", new GiftCategory(ResourceIds.resIdLowerA3, new int[]{ResourceIds.resIdW2, ResourceIds.resIdX2, ResourceIds.resIdY2, ResourceIds.resIdZ2}));
        categories.put("weather", new GiftCategory(ResourceIds.resIdLowerB3, new int[]{ResourceIds.resIdN2, ResourceIds.resIdO2, ResourceIds.resIdP2, ResourceIds.resIdQ2}));
        categories.put("equalizer", new GiftCategory(ResourceIds.resIdG0, new int[]{ResourceIds.resIdLowerS0, ResourceIds.resIdLowerT0, ResourceIds.resIdLowerU0, ResourceIds.resIdLowerV0}));
        categories.put("equalizerVolumeBooster", new GiftCategory(ResourceIds.resIdL0, new int[]{ResourceIds.resIdH0, ResourceIds.resIdI0, ResourceIds.resIdJ0, ResourceIds.resIdK0}));
        categories.put("equalizerBassBooster", new GiftCategory(ResourceIds.resIdA0, new int[]{ResourceIds.resIdLowerW0, ResourceIds.resIdLowerX0, ResourceIds.resIdLowerY0, ResourceIds.resIdLowerZ0}));
        categories.put("equalizerMusic", new GiftCategory(ResourceIds.resIdF0, new int[]{ResourceIds.resIdB0, ResourceIds.resIdC0, ResourceIds.resIdD0, ResourceIds.resIdE0}));
        categories.put("photoeditor", new GiftCategory(ResourceIds.resIdR1, new int[]{ResourceIds.resIdN1, ResourceIds.resIdO1, ResourceIds.resIdP1, ResourceIds.resIdQ1}));
        categories.put("collageMaker", new GiftCategory(ResourceIds.resIdLowerE0, new int[]{ResourceIds.resIdLowerA0, ResourceIds.resIdLowerB0, ResourceIds.resIdLowerC0, ResourceIds.resIdLowerD0}));
        categories.put("collagePhoto", new GiftCategory(ResourceIds.resIdLowerO0, new int[]{ResourceIds.resIdLowerF0, ResourceIds.resIdLowerG0, ResourceIds.resIdLowerH0, ResourceIds.resIdLowerI0}));
        categories.put("collagePhotoGrid", new GiftCategory(ResourceIds.resIdLowerN0, new int[]{ResourceIds.resIdLowerJ0, ResourceIds.resIdLowerK0, ResourceIds.resIdLowerL0, ResourceIds.resIdLowerM0}));
        categories.put("veditor", new GiftCategory(ResourceIds.resIdC2, new int[]{ResourceIds.resIdLowerE2, ResourceIds.resIdLowerF2, ResourceIds.resIdLowerG2, ResourceIds.resIdLowerH2}));
        categories.put("veditorMaker", new GiftCategory(ResourceIds.resIdLowerM2, new int[]{ResourceIds.resIdLowerI2, ResourceIds.resIdLowerJ2, ResourceIds.resIdLowerK2, ResourceIds.resIdLowerL2}));
        categories.put("veditorSlideshowMaker", new GiftCategory(ResourceIds.resIdLowerV2, new int[]{ResourceIds.resIdLowerR2, ResourceIds.resIdLowerS2, ResourceIds.resIdLowerT2, ResourceIds.resIdLowerU2}));
        categories.put("veditorSlideshow", new GiftCategory(ResourceIds.resIdB2, new int[]{ResourceIds.resIdLowerN2, ResourceIds.resIdLowerO2, ResourceIds.resIdLowerP2, ResourceIds.resIdLowerQ2}));
        categories.put("veditorSlideshowPhoto", new GiftCategory(ResourceIds.resIdA2, new int[]{ResourceIds.resIdLowerW2, ResourceIds.resIdLowerX2, ResourceIds.resIdLowerY2, ResourceIds.resIdLowerZ2}));
        categories.put("lock", new GiftCategory(ResourceIds.resIdLowerT1, new int[]{ResourceIds.resIdLowerP1, ResourceIds.resIdLowerQ1, ResourceIds.resIdLowerR1, ResourceIds.resIdLowerS1}));
        categories.put("cleanerPhone", new GiftCategory(ResourceIds.resIdZ, new int[]{ResourceIds.resIdV, ResourceIds.resIdW, ResourceIds.resIdX, ResourceIds.resIdY}));
        categories.put("cleanerMaster", new GiftCategory(ResourceIds.resIdU, new int[]{ResourceIds.resIdQ, ResourceIds.resIdR, ResourceIds.resIdS, ResourceIds.resIdT}));
        categories.put("note", new GiftCategory(ResourceIds.resIdM1, new int[]{ResourceIds.resIdD1, ResourceIds.resIdE1, ResourceIds.resIdF1, ResourceIds.resIdG1}));
        categories.put("noteBook", new GiftCategory(ResourceIds.resIdL1, new int[]{ResourceIds.resIdH1, ResourceIds.resIdI1, ResourceIds.resIdJ1, ResourceIds.resIdK1}));
        categories.put("ringtoneMaker", new GiftCategory(ResourceIds.resIdLowerD2, new int[]{ResourceIds.resIdLowerA2, ResourceIds.resIdLowerB2, ResourceIds.resIdLowerC2}));
        categories.put("ringtoneCutter", new GiftCategory(ResourceIds.resIdZ1, new int[]{ResourceIds.resIdW1, ResourceIds.resIdX1, ResourceIds.resIdY1}));
        categories.put("barcodeScanner", new GiftCategory(ResourceIds.resIdLowerL, new int[]{ResourceIds.resIdLowerH, ResourceIds.resIdLowerI, ResourceIds.resIdLowerJ, ResourceIds.resIdLowerK}));
        categories.put("barcodeQRScanner", new GiftCategory(ResourceIds.resIdLowerG, new int[]{ResourceIds.resIdLowerC, ResourceIds.resIdLowerD, ResourceIds.resIdLowerE, ResourceIds.resIdLowerF}));
        categories.put("ebookReader", new GiftCategory(ResourceIds.resIdLowerR0, new int[]{ResourceIds.resIdLowerP0, ResourceIds.resIdLowerQ0}));
        categories.put("recorderVoice", new GiftCategory(ResourceIds.resIdV1, new int[]{ResourceIds.resIdS1, ResourceIds.resIdT1, ResourceIds.resIdU1}));
        categories.put("launcher", new GiftCategory(ResourceIds.resIdLowerO1, new int[]{ResourceIds.resIdLowerL1, ResourceIds.resIdLowerM1, ResourceIds.resIdLowerN1}));
        return categories;
    }

    /**
     * Puts its category's localized title and text on every gift in the list whose subtitle names
     * a known category. Gifts with a null subtitle or an unknown tag are skipped without error. A
     * null list throws, because the loop dereferences it.
     */
    public static void dispatch(Context context, List<GiftEntity> list) {
        // Because the table is rebuilt here, its cost of one put and one array allocation per tag
        // is paid once per dispatch call, not once per gift.
        HashMap<String, GiftCategory> categoryStyles = buildCategoryMap();
        // elapsedRealtime() is a long count of milliseconds since boot, and the int cast keeps
        // only its low 32 bits, so the value can turn negative before Math.abs. For example,
        // 3,000,000,000 casts to -1,294,967,296, which abs turns into 1,294,967,296. The value is
        // read once, so every gift in this call gets the same number.
        int baseStyleId = Math.abs((int) SystemClock.elapsedRealtime());
        // Walks the list in order and changes the entities in place; nothing is returned. A null
        // element throws a NullPointerException at getSubtitle().
        for (GiftEntity entity : list) {
            if (entity.getSubtitle() != null) {
                // Case-sensitive lookup: "Music" or "music " returns null, and that gift is
                // skipped without change.
                GiftCategory giftCategory = categoryStyles.get(entity.getSubtitle());
                if (giftCategory != null) {
                    // Only GiftCategory changes the gift; this loop just passes along the context,
                    // the shared number and the entity.
                    giftCategory.applyLocalized(context, baseStyleId, entity);
                }
            }
        }
    }
}
