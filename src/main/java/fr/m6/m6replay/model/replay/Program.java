/*
 * Holds a replay program's metadata and its optional Extra block, and moves both across Android
 * Parcels by writing and reading every parcelled field in one fixed order. Program reads its own
 * fields after super(in) has consumed the head of the parcel. It then hands nested values to
 * Service, Extra and the Extra subtypes through their CREATORs, so each writeToParcel and Parcel
 * constructor pair must stay in step. getService and getFirstBroadcast fall back from the
 * program's own fields to the Extra lists. Fields marked as parser-set are not parcelled and come
 * back null, false or 0 after a round trip.
 */
package fr.m6.m6replay.model.replay;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.ImageItem;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.account.Interest;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.EnumSet;

import text.slug.ParcelHelper;

public class Program extends ImageItem {
    // The programId of a program that no id was set on.
    public static final long NO_ID = 0;

    /**
     * Sole key used by equals and hashCode; it stays NO_ID when never set, so two programs without
     * ids compare equal.
     */
    public long programId;

    public String title;

    public String subtitle;

    public String description;

    public String shortDescription;

    public String genre;

    public String productionYear;

    public String rating;

    public String copyright;

    public String credits;

    public LinksPosition linksPosition;

    public boolean isOnAir;

    public Service service;

    public Extra extra;

    // Set by ProgramParser; not parcelled.
    public String code;
    public String summary;
    public String facebookId;
    public String twitterHashtag;
    public String instagramLink;
    public String pinterestLink;
    public boolean highlighted;

    public Program() {
        // A program built without a parcel shows its links at the bottom, the same value
        // LinksPosition.fromCode gives for unknown codes.
        linksPosition = LinksPosition.BOTTOM;
    }

    /**
     * Returns false rather than failing when there is no Extra or its rights set is null, which is
     * how a fresh Extra or a parcel carrying the -1 marker leaves it.
     */
    public boolean hasFunctionalityRight(Extra.FunctionalityRight right) {
        return extra != null && extra.functionalityRights != null && extra.functionalityRights.contains(right);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them after the images; a field added,
     * removed or moved on one side must be matched on the other, or every later value is read from
     * the wrong position.
     */
    public Program(Parcel in) {
        super(in);
        programId = in.readLong();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        shortDescription = in.readString();
        genre = in.readString();
        productionYear = in.readString();
        rating = in.readString();
        copyright = in.readString();
        credits = in.readString();
        linksPosition = ParcelHelper.readEnum(in, LinksPosition.class);
        // isOnAir travels as an int where 1 means true; any other value reads back as false.
        isOnAir = in.readInt() == 1;
        // These reads must stay paired with the writeNullableParcelable calls for service and
        // extra in writeToParcel.
        service = ParcelHelper.readParcelable(in, Service.CREATOR);
        extra = ParcelHelper.readParcelable(in, Extra.CREATOR);
    }

    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Images go first so the stream lines up with super(in), which runs before programId is
        // read in the Parcel constructor.
        ParcelHelper.writeNullableParcelable(dest, flags, images);
        dest.writeLong(programId);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(shortDescription);
        dest.writeString(genre);
        dest.writeString(productionYear);
        dest.writeString(rating);
        dest.writeString(copyright);
        dest.writeString(credits);
        ParcelHelper.writeEnum(dest, linksPosition);
        dest.writeInt(isOnAir ? 1 : 0);
        ParcelHelper.writeNullableParcelable(dest, flags, service);
        ParcelHelper.writeNullableParcelable(dest, flags, extra);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof keeps an instance of a subclass from equalling a plain
        // Program with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        Program program = (Program) o;
        return programId == program.programId;
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; programId 5 hashes to
        // 5, and ids that differ only above bit 31 can still collide.
        return (int) (programId ^ (programId >>> 32));
    }

    @Override
    public final Image getMainImage() {
        // Looks up the VIGNETTE role in the image map and gives null when that role is absent.
        return images.images.getOrDefault(Image.Role.VIGNETTE, null);
    }

    /**
     * Tries four sources in order: the program's own service, the first broadcast's service, the
     * first entry of Extra.services, then the first media whose main service is non-null. If a
     * first broadcast exists, its service is returned even when it is null, and the later sources
     * are not consulted.
     */
    public final Service getService() {
        if (service != null) {
            return service;
        }

        Extra.Broadcast broadcast = getFirstBroadcast();
        if (broadcast != null) {
            return broadcast.service;
        }

        if (extra != null) {
            if (extra.services.size() > 0) {
                return extra.services.get(0);
            }

            if (extra.medias.size() > 0) {
                for (Media media : extra.medias) {
                    Service service = media.getMainService();
                    if (service != null) {
                        return service;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Null when there is no Extra or its broadcast list is empty; otherwise the list's first
     * entry, with no ordering by timestamp here.
     */
    public final Extra.Broadcast getFirstBroadcast() {
        if (extra != null && extra.broadcasts.size() > 0) {
            return extra.broadcasts.get(0);
        }

        return null;
    }

    /**
     * Appends the word and then a space, and puts a space in front only when the word starts with
     * a letter or digit, so punctuation sits against the previous text. For example "Drama" adds "
     * Drama ", "-x" adds "-x ", and an empty word adds just " ". Returns the same builder for
     * chaining.
     */
    public final StringBuilder appendWord(StringBuilder sb, String word) {
        if (word.length() > 0) {
            if (Character.isLetterOrDigit(word.charAt(0))) {
                sb.append(" ");
            }
        }
        sb.append(word);
        sb.append(" ");
        return sb;
    }

    /**
     * Optional detail block of a program. The no-arg constructor starts every list empty but
     * leaves functionalityRights null, which hasFunctionalityRight treats as having no rights.
     */
    public static class Extra implements Parcelable {

        public ArrayList<SubCategory> subCategories;
        public ArrayList<Link> links;
        public ArrayList<Broadcast> broadcasts;
        public AbstractSet<FunctionalityRight> functionalityRights;
        public ArrayList<Service> services;
        public ArrayList<Program> programs;
        public ArrayList<Interest> interests;
        public ArrayList<Media> medias;
        public Count count;
        public String code;
        public String label;
        // Set by ProgramParser; not parcelled.
        public String advertisingPack;
        public String advertisingShare;

        /** Creates the count holder when there is none yet. */
        public void ensureCount() {
            if (count == null) {
                count = new Count();
            }
        }

        public Extra() {
            subCategories = new ArrayList<>();
            links = new ArrayList<>();
            broadcasts = new ArrayList<>();
            functionalityRights = null;
            services = new ArrayList<>();
            programs = new ArrayList<>();
            interests = new ArrayList<>();
            medias = new ArrayList<>();
        }

        /**
         * Reads in the same order as writeToParcel below: three typed lists, the rights mask, four
         * more lists, the nullable Count, then code and label.
         */
        public Extra(Parcel in) {
            subCategories = in.createTypedArrayList(SubCategory.CREATOR);
            links = in.createTypedArrayList(Link.CREATOR);
            broadcasts = in.createTypedArrayList(Broadcast.CREATOR);
            // The rights are stored as a bit mask, -1 standing for a null set
            long readEnumVal = in.readLong();
            if (readEnumVal != -1) {
                EnumSet<FunctionalityRight> rights = EnumSet.noneOf(FunctionalityRight.class);
                // getEnumConstants yields the constants in ordinal order, so each one is tested
                // against its own bit.
                for (FunctionalityRight right: FunctionalityRight.class.getEnumConstants()) {
                    // Bit i of the mask marks the constant with ordinal i. RECOMMENDATION is bit 0
                    // and START_OVER bit 1, so a mask of 3 restores both, and 0 restores an empty
                    // but non-null set.
                    long left = (1L << right.ordinal());
                    long test = left & readEnumVal;
                    if (test != 0) {
                        rights.add(right);
                    }
                }

                functionalityRights = rights;
            } else {
                functionalityRights = null;
            }
            services = in.createTypedArrayList(Service.CREATOR);
            programs = in.createTypedArrayList(Program.CREATOR);
            interests = in.createTypedArrayList(Interest.CREATOR);
            medias = in.createTypedArrayList(Media.CREATOR);
            count = ParcelHelper.readParcelable(in, Count.CREATOR);
            code = in.readString();
            label = in.readString();
        }

        /**
         * Has the same effect as ensureCount: it creates a Count only when none exists and leaves
         * an existing one and its numbers untouched.
         */
        public final void createCountIfNeeded() {
            if (count == null) {
                count = new Count();
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final Creator<Extra> CREATOR = new Creator<Extra>() {
            @Override
            public Extra createFromParcel(Parcel in) {
                return new Extra(in);
            }

            @Override
            public Extra[] newArray(int size) {
                return new Extra[size];
            }
        };

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(subCategories);
            dest.writeTypedList(links);
            dest.writeTypedList(broadcasts);
            // Encodes the set as a mask of ordinals, or writes -1 when the set is null. With two
            // constants the largest mask is 3, so -1 cannot be mistaken for a real set. Because
            // Java masks long shift distances to six bits, each ordinal must stay below 64 to get
            // a distinct bit.
            if (functionalityRights != null) {
                long enumVal = 0;
                for (FunctionalityRight right: functionalityRights) {
                    enumVal |= (1L << right.ordinal());
                }
                dest.writeLong(enumVal);
            } else {
                dest.writeLong(-1);
            }
            dest.writeTypedList(services);
            dest.writeTypedList(programs);
            dest.writeTypedList(interests);
            dest.writeTypedList(medias);
            ParcelHelper.writeNullableParcelable(dest, flags, count);
            dest.writeString(code);
            dest.writeString(label);
        }

        /**
         * Sub-category within a program, sortable by its rank.
         */
        public static class SubCategory implements Parcelable, Comparable {
            public long subCategoryId;

            public String name;

            public String description;

            public int rank;

            public SubCategory() {
            }

            public SubCategory(long subCategoryId, String name, String description, int rank) {
                this();
                this.subCategoryId = subCategoryId;
                this.name = name;
                this.description = description;
                this.rank = rank;
            }

            public SubCategory(Parcel in) {
                subCategoryId = in.readLong();
                name = in.readString();
                description = in.readString();
                rank = in.readInt();
            }

            public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
                @Override
                public SubCategory createFromParcel(Parcel in) {
                    return new SubCategory(in);
                }

                @Override
                public SubCategory[] newArray(int size) {
                    return new SubCategory[size];
                }
            };

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(subCategoryId);
                dest.writeString(name);
                dest.writeString(description);
                dest.writeInt(rank);
            }

            @Override
            public final int compareTo(Object _other) {


                // Sorts ascending by rank: rank 2 against rank 5 gives -3, so the rank-2 entry
                // comes first. The cast throws ClassCastException when compared with anything
                // other than a SubCategory.
                SubCategory _s = (SubCategory) _other;

                return rank - _s.rank;
            }
        }

        public static class Link extends ImageItem implements Comparable {

            public long linkId;

            public String url;

            public String label;

            public String caption;

            // Set by ProgramParser; not parcelled.
            public String title;
            public String deeplink;

            public Role role;

            public long startTime;

            public long endTime;

            public int order;

            public Link() {
            }


            /**
             * Follows the same mirroring rule as Program: after super(in), fields are read in the
             * order writeToParcel writes them after the images. The stream holds no title or
             * deeplink.
             */
            public Link(Parcel in) {
                super(in);
                linkId = in.readLong();
                url = in.readString();
                label = in.readString();
                caption = in.readString();
                role = ParcelHelper.readEnum(in, Role.class);
                startTime = in.readLong();
                endTime = in.readLong();
                order = in.readInt();
            }

            public static final Creator<Link> CREATOR = new Creator<Link>() {
                @Override
                public Link createFromParcel(Parcel in) {
                    return new Link(in);
                }

                @Override
                public Link[] newArray(int size) {
                    return new Link[size];
                }
            };

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                ParcelHelper.writeNullableParcelable(dest, flags, images);
                dest.writeLong(linkId);
                dest.writeString(url);
                dest.writeString(label);
                dest.writeString(caption);
                ParcelHelper.writeEnum(dest, role);
                dest.writeLong(startTime);
                dest.writeLong(endTime);
                dest.writeInt(order);
            }

            @Override
            public final Image getMainImage() {
                return getImage(Image.Role.VIGNETTE);
            }

            @Override
            public final int compareTo(Object _other) {


                // Sorts ascending by order, computed as a difference: order 1 against order 4
                // gives -3.
                Link _s = (Link) _other;

                return order - _s.order;
            }

            public enum Role {
                CONNEXE("connexe");

                private String mName;

                Role(String name) {
                    mName = name;
                }

                /**
                 * Matches the name case-insensitively, so "CONNEXE" and "connexe" both give
                 * CONNEXE. Unknown names give null, unlike LinksPosition.fromCode, which falls
                 * back to a default.
                 */
                public static Role fromName(String name) {
                    for (Role role : values()) {
                        if (role.mName.equalsIgnoreCase(name)) {
                            return role;
                        }
                    }

                    return null;
                }
            }
        }

        public static class Broadcast implements Parcelable {

            public long timestamp;

            public Service service;

            public Broadcast() {
            }

            /**
             * The service is carried as its integer id and resolved through Service.findById, so
             * the value read back is whatever that lookup returns for the id written by
             * getServiceId.
             */
            public Broadcast(Parcel in) {
                timestamp = in.readLong();
                service = Service.findById(in.readInt());
            }

            public static final Creator<Broadcast> CREATOR = new Creator<Broadcast>() {
                @Override
                public Broadcast createFromParcel(Parcel in) {
                    return new Broadcast(in);
                }

                @Override
                public Broadcast[] newArray(int size) {
                    return new Broadcast[size];
                }
            };

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(timestamp);
                dest.writeInt(Service.getServiceId(service));
            }
        }

        public static class Count implements Parcelable {
            public int totalCount;

            public int newCount;

            public int remainingCount;

            // Set by ProgramParser ("vc", "vi", "playlist"); not parcelled.
            public int clipCount;
            public int mediaCount;
            public int playlistCount;

            public Count() {
            }

            /**
             * Only the three counts below are parcelled; clipCount, mediaCount and playlistCount
             * come back as 0 after a round trip.
             */
            public Count(Parcel in) {
                totalCount = in.readInt();
                newCount = in.readInt();
                remainingCount = in.readInt();
            }

            public static final Creator<Count> CREATOR = new Creator<Count>() {
                @Override
                public Count createFromParcel(Parcel in) {
                    return new Count(in);
                }

                @Override
                public Count[] newArray(int size) {
                    return new Count[size];
                }
            };

            @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalCount);
                dest.writeInt(newCount);
                dest.writeInt(remainingCount);
            }
        }

        public enum FunctionalityRight {
            RECOMMENDATION("recommendation"), START_OVER("start_over");

            private String mName;

            FunctionalityRight(String name) {
                mName = name;
            }

            /**
             * Looks up a right by name, ignoring case, and returns null for unknown input. An
             * EnumSet rejects null, so that result cannot be added to the rights set.
             */
            public static FunctionalityRight fromName(String name) {
                for (FunctionalityRight right : values()) {
                    if (right.mName.equalsIgnoreCase(name)) {
                        return right;
                    }
                }

                return null;
            }
        }
    }

    public enum LinksPosition {
        TOP("top"), MIDDLE("middle"), BOTTOM("bottom");

        private String mCode;

        LinksPosition(String code) {
            mCode = code;
        }

        /**
         * Matches the code case-insensitively. A null or unrecognised code falls back to BOTTOM,
         * the same default the Program constructor sets.
         */
        public static LinksPosition fromCode(String code) {
            for (LinksPosition position : values()) {
                if (position.mCode.equalsIgnoreCase(code)) {
                    return position;
                }
            }

            return BOTTOM;
        }
    }
}
