/*
 * Holds one gift entry's display text, flags and counters, and passes it between components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order and with the same types, or every later field is read from the wrong bytes. Equality
 * depends on id alone, and toString shows only index and title. AppWallManager reads the title and
 * index for click tracking, the description for the availability check, and it increments duration
 * on each click.
 */
package app.wall;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftEntity implements Parcelable {

    /**
     * The Parcelable framework uses this creator to rebuild instances; it hands each Parcel to the
     * protected constructor.
     */
    public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
        @Override
        public GiftEntity createFromParcel(Parcel in) {
            return new GiftEntity(in);
        }

        @Override
        public GiftEntity[] newArray(int size) {
            return new GiftEntity[size];
        }
    };
    private int index;
    private String id;
    private String title;
    private String subtitle;
    private String description;
    private String shareUrl;
    private String imageUrl;
    private String link;
    private String tag;
    private String extra;
    private boolean locked;
    private boolean featured;
    private boolean clickable;
    private boolean shown;
    private int priority;
    private int sortOrder;
    private int score;
    private int rewardCoins;
    private int views;
    private int clicks;
    private int duration;

    public GiftEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eleven leading values, then
     * seven ints, then two flags and extra. Booleans travel as bytes, and any nonzero byte reads
     * as true.
     */
    protected GiftEntity(Parcel in) {
        index = in.readInt();
        id = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        link = in.readString();
        featured = in.readByte() != 0;
        tag = in.readString();
        clickable = in.readByte() != 0;
        shareUrl = in.readString();
        subtitle = in.readString();

        // These seven ints must stay in this order, rewardCoins through duration, to match the
        // writes.
        rewardCoins = in.readInt();
        clicks = in.readInt();
        views = in.readInt();
        score = in.readInt();
        sortOrder = in.readInt();
        priority = in.readInt();
        duration = in.readInt();

        locked = in.readByte() != 0;
        shown = in.readByte() != 0;
        extra = in.readString();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * AppWallManager.onGiftClicked calls this with the current value plus one.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRewardCoins(int rewardCoins) {
        this.rewardCoins = rewardCoins;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPriority() {
        return priority;
    }

    public int getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns 0 because the parcel carries only primitives and strings and no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getClicks() {
        return clicks;
    }

    public String getLink() {
        return link;
    }

    public int getIndex() {
        return index;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftEntity giftEntity = (GiftEntity) o;

        // Only id is compared: two entries with id "a" but different titles are equal, and two
        // entries with null ids are also equal.
        return id != null ? id.equals(giftEntity.id) : giftEntity.id == null;

    }

    public int getViews() {
        return views;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "GiftEntity{index=" + index + ", title='" + title + "'}";
    }

    public int getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(link);
        // Flags are written as 1 for true and 0 for false.
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeString(tag);
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeString(shareUrl);
        dest.writeString(subtitle);

        dest.writeInt(rewardCoins);
        dest.writeInt(clicks);
        dest.writeInt(views);
        dest.writeInt(score);
        dest.writeInt(sortOrder);
        dest.writeInt(priority);
        dest.writeInt(duration);

        // The trailing order locked, shown, extra must match the end of the Parcel constructor.
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (shown ? 1 : 0));
        dest.writeString(extra);
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isClickable() {
        return clickable;
    }
}
