/*
 * Describes the JSON that the media monitor listing call returns, for Gson to fill. A top-level
 * "result" object carries paging fields such as is_page_next, page_no and limit, along with date
 * and search fields and the "MediaMonitorEntries" array. Each entry holds text fields, a thumbnail
 * URL, a media_url array and location values, all as strings apart from that array.
 * MediaMonitorHelper copies these fields into local models.
 */
package com.galtevo.sync.helperstub.mediamonitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galtevo.sync.helperstub.AbsListingAPIResponseModel;

import java.util.ArrayList;
import java.util.List;

public class MediaMonitorListingAPIResponseModel extends AbsListingAPIResponseModel {

    /**
     * Everything the helper reads sits under this "result" object.
     */
    @Expose
    @SerializedName("result")
    public Result result;

    /**
     * The numeric paging fields are Integer, so an absent key leaves null rather than zero. The
     * helper copies isPageNext straight into its wrapper.
     */
    public class Result {
        @Expose
        @SerializedName("is_page_next")
        public Integer isPageNext;
        @Expose
        @SerializedName("member_id")
        public String memberId;
        @Expose
        @SerializedName("startDate")
        public String startDate;
        @Expose
        @SerializedName("endDate")
        public String endDate;
        @Expose
        @SerializedName("searchQuery")
        public String searchQuery;
        @Expose
        @SerializedName("page_no")
        public Integer pageNo;
        @Expose
        @SerializedName("limit")
        public Integer limit;
        /**
         * Stays null when the key is absent; the helper then lists no server entries.
         */
        @Expose
        @SerializedName("MediaMonitorEntries")
        public List<MediaMonitorEntry> mediaMonitorEntries = null;

    }

    /**
     * One listed record. Its getters return the raw fields with no conversion or defaults.
     */
    public class MediaMonitorEntry {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("clientName")
        public String clientName;
        @Expose
        @SerializedName("propertyName")
        public String propertyName;
        @Expose
        @SerializedName("identification")
        public String identification;
        @Expose
        @SerializedName("area")
        public String area;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("remarks")
        public String remarks;
        @Expose
        @SerializedName("thumbnail_url")
        public String thumbnailUrl;
        /**
         * This is a JSON array of URLs, unlike the single thumbnail string. The helper joins it
         * with commas for storage.
         */
        @Expose
        @SerializedName("media_url")
        public ArrayList<String> mediaUrl;
        @Expose
        @SerializedName("mediaMimeType")
        public String mediaMimeType;
        @Expose
        @SerializedName("lat")
        public String lat;
        /**
         * The JSON key is "long", which is a Java keyword, so the field and its getter use _long
         * and get_long instead.
         */
        @Expose
        @SerializedName("long")
        public String _long;
        @Expose
        @SerializedName("date")
        public String date;
        /**
         * Copied into the local model's encryptUrl. The upload entry built by the helper does not
         * carry it.
         */
        @Expose
        @SerializedName("encrypt_url")
        public String encryptUrl;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getClientName() {
            return clientName;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getIdentification() {
            return identification;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public ArrayList<String> getMediaUrl() {
            return mediaUrl;
        }

        public String getMediaMimeType() {
            return mediaMimeType;
        }

        public String getLat() {
            return lat;
        }

        public String get_long() {
            return _long;
        }

        public String getDate() {
            return date;
        }

        public String getEncryptUrl() {
            return encryptUrl;
        }
    }
}
