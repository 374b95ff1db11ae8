/*
 * Holds one page of wallpaper items decoded by Gson: a hasNext flag plus a list read from the JSON
 * key "source". Each Source wraps a Src that groups four image variants, and the Large variant
 * embeds a Video. The Room annotations flatten the variants into one row, so each variant's
 * columns carry their own prefix to avoid clashes. Getters for the nested objects return a new
 * empty object when the field is null, so callers never see null.
 */
package com.telvolor.wallpaper.data.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import app.database.dao.HistoryBrowseWalliveDataBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalliveModel(
  var hasNext: Boolean = false,
  @SerializedName(value = "source")
  var sourceList: MutableList<Source>? = null
) : Serializable {
  /**
   * The secondary constructor copies a stored history row into an item. diversionModel and
   * sourceAd are not copied, so they keep their defaults (null), and switchAdvert takes the row's
   * value instead of true.
   */
  class Source : Serializable {
    var id: Int = 0
    var tabName: String = ""
    var downloads: Int = 0
    /**
     * The "source_" prefix keeps this column apart from the createTime columns of the embedded
     * variants.
     */
    @ColumnInfo(name = "source_create_time") var createTime: String? = ""
    private var src: Src? = null

    var systemLabelIds: String? = ""

    /**
     * The fallback Src is not stored, so changes made to it are lost unless the caller passes it
     * to setSrc.
     */
    fun getSrc(): Src = src ?: Src()
    fun setSrc(src: Src?) {
      this.src = src
    }
    var client: Int = 0
    var type: Int = 0
    var itemType: Int = 0
    var purePosition: Int = 0
    var diversionModel: DiversionAdModel? = null
    var switchAdvert: Boolean = true
    var sourceAd: Source? = null
    constructor(data: HistoryBrowseWalliveDataBase) {
      this.id = data.id
      this.switchAdvert = data.switchAdvert
      this.downloads = data.downloads
      this.createTime = data.createTime
      this.src = data.src
      this.client = data.client
      this.type = data.type
      this.itemType = data.itemType
      this.purePosition = data.purePosition
      this.tabName = data.tabName
      this.systemLabelIds = data.systemLabelIds
    }

    constructor()
  }

  /**
   * The four embedded variants each use prefixed column names, such as original_url and large_url,
   * so they can share one table row.
   */
  @Entity
  class Src : Serializable {
    var srcId: Long = 0

    @Embedded
    private var original: Original? = null

    /**
     * As with getSrc, a null field yields a new Original on every call.
     */
    fun getOriginal(): Original = original ?: Original()
    fun setOriginal(original: Original?) {
      this.original = original
    }

    @Embedded
    private var large: Large? = null

    fun getLarge(): Large = large ?: Large()
    fun setLarge(large: Large?) {
      this.large = large
    }

    @Embedded
    private var thumbnail: Thumbnail? = null

    fun getThumbnail(): Thumbnail{
     return thumbnail ?: Thumbnail()
    }
    fun setThumbnail(thumbnail: Thumbnail?) {
      this.thumbnail = thumbnail
    }

    @Embedded
    private var preview: Preview? = null

    fun getPreview(): Preview{
      return preview ?: Preview()
    }
    fun setPreview(preview: Preview?) {
      this.preview = preview
    }
  }
  @Entity
  data class Preview(
    @ColumnInfo(name = "preview_create_time") var createTime: String? = "",
    @ColumnInfo(name = "preview_width") var width: Int = 0,
    @ColumnInfo(name = "preview_id") var id: Int = 0,
    @ColumnInfo(name = "preview_url") var url: String? = "",
    @ColumnInfo(name = "preview_height") var height: Int = 0,
  ) : Serializable {
    
  }
  @Entity
  data class Original(
    @ColumnInfo(name = "original_create_time") var createTime: String? = "",
    @ColumnInfo(name = "original_width") var width: Int = 0,
    @ColumnInfo(name = "original_id") var id: Int = 0,
    @ColumnInfo(name = "original_url") var url: String="",
    @ColumnInfo(name = "original_height") var height: Int = 0,
  ) : Serializable{

  }
  @Entity
  data class Thumbnail(
    @ColumnInfo(name = "thumbnail_create_time") var createTime: String? = "",
    @ColumnInfo(name = "thumbnail_width") var width: Int = 0,
    @ColumnInfo(name = "thumbnail_id") var id: Int = 0,
    @ColumnInfo(name = "thumbnail_url") var url: String? = "",
    @ColumnInfo(name = "thumbnail_height") var height: Int = 0,

  ) : Serializable {

  }
  @Entity
  class Large() : Serializable {
    /**
     * Unlike the other variants, createTime here is a Long, not a String.
     */
    @ColumnInfo(name = "large_create_time") var createTime: Long =0
    @ColumnInfo(name = "large_width") var width: Int = 0
    @ColumnInfo(name = "large_id") var id: Int = 0
    @ColumnInfo(name = "large_url") var url: String? = ""
    @ColumnInfo(name = "large_height") var height: Int = 0
    /**
     * Video is embedded without a prefix, so its columns take the bare field names, such as
     * videoId and play_url.
     */
    @Embedded
    private var video: Video? = null

    fun getVideo(): Video{
     // When no video is set, the fallback has videoId 0 and default strings.
     return video?: Video(0L)
    }
    fun setVideo(video: Video?) {
      this.video = video
    }
  }

  /**
   * videoId has no default, so every Video must be built with an explicit id.
   */
  @Entity
  data class Video(
    var videoId: Long,
    var play_url: String? = "",
    var file_type: String? = "",
    var file_size: String? = "",
  ): Serializable
}
