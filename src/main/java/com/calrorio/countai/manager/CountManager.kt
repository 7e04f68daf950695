package com.calrorio.countai.manager

import com.calrorio.base.http.main.HttpManager
import com.calrorio.base.tools.extend.preloadNetImage
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.countai.MyApplication
import com.calrorio.countai.model.CountModel
import com.google.gson.reflect.TypeToken
import unnamed.put
import unnamed.spUtils

/**
 * Keeps the model catalogue loaded from the bundled home.json, plus the favourite,
 * unfavourited-top and recent id lists that are stored as JSON arrays in preferences.
 */
object CountManager {
    private const val KEY_FAVORITE_IDS = "count_model_favorite_ids"
    private const val KEY_UNFAVORITE_TOP_IDS = "count_model_unfavorite_top_ids"
    private const val KEY_RECENT_IDS = "count_model_recent_ids"
    private const val MAX_RECENT_COUNT = 1000
    /** 每个分类预热缩略图的张数。 */
    private const val PRELOAD_PER_CATEGORY = 5

    /**
     * Synchronized so that concurrent first callers parse the asset only once. Once both lists are
     * non-empty, later calls return straight away.
     */
    @Synchronized
    fun ensureModelsLoaded() {
        val app = MyApplication.application ?: return
        if (app.categoryList.isNotEmpty() && app.allList.isNotEmpty()) return

        try {
            val json = FileCommonUtils.readJsonFromAssets(app, "home.json")
            // A blank or unreadable asset leaves both lists as they were, so the next call tries
            // again.
            if (json.isBlank()) return
            val data = HttpManager.gson.fromJson(json, CountModel::class.java).data
            val categoryList = data?.category_list ?: mutableListOf()
            app.categoryList = categoryList
            // Keeps the first model for each id. If two categories share an id, the copy from the
            // earlier category wins.
            app.allList =
                categoryList
                    .flatMap { it.models }
                    .distinctBy { it.id }
                    .toMutableList()
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * 预热每个分类前几条模型的缩略图缓存。
     */
    fun preloadHomeThumbnails() {
        val app = MyApplication.application ?: return
        ensureModelsLoaded()
        // This takes up to five thumbnails per category. For example, 3 categories of 10 models
        // can queue at most 15 images, and fewer if image URLs repeat or are null.
        app.categoryList
            .asSequence()
            .flatMap { it.models.asSequence().take(PRELOAD_PER_CATEGORY) }
            .mapNotNull { it.image }
            .distinct()
            .forEach { preloadNetImage(app, it, 90) }
    }

    fun getAllModels(): List<CountModel.Data.Category.Model> {
        ensureModelsLoaded()
        val app = MyApplication.application ?: return emptyList()
        // Returns the shared list itself, not a copy. The fallback path only runs when allList is
        // empty but categories are not.
        if (app.allList.isNotEmpty()) return app.allList
        return app.categoryList
            .flatMap { it.models }
            .distinctBy { it.id }
    }

    fun isFavorite(modelId: String?): Boolean {
        if (modelId.isNullOrBlank()) return false
        return getFavoriteIds().contains(modelId)
    }

    fun setFavorite(modelId: String?, favorite: Boolean) {
        if (modelId.isNullOrBlank()) return

        val favoriteIds = getFavoriteIds()
        // Removing first means an id is never stored twice. Re-favouriting it moves it to the
        // front instead.
        favoriteIds.remove(modelId)

        if (favorite) {
            // 收藏插到最前
            favoriteIds.add(0, modelId)
            // 从未收藏置顶中移除
            removeUnfavoriteTop(modelId)
        } else {
            // 取消收藏丢入未收藏置顶区（保持最近移除在最前）
            addUnfavoriteTop(modelId)
        }

        // The favourites list is written last. The unfavourited-top list has already been saved by
        // this point.
        saveFavoriteIds(favoriteIds)
    }

    fun getFavoriteIds(): MutableList<String> {
        return decodeIdList(KEY_FAVORITE_IDS)
    }

    /**
     * Manager 全列表排序：收藏在最前 → 从未收藏置顶 → 其他模型（原顺序）。
     */
    fun buildManagerList(): List<CountModel.Data.Category.Model> {
        // Favourite ids missing from the catalogue are dropped. Ids found in both stored lists
        // count as favourites, so each model shows up once.
        val all = getAllModels()
            .distinctBy { it.id }
        val modelById = all.associateBy { it.id }

        val favoriteIds = getFavoriteIds()
        val favoriteSet = favoriteIds.toSet()
        val favoriteModels = favoriteIds.mapNotNull { modelById[it] }

        val unfavoriteTopIds = getUnfavoriteTopIds()
            .filter { it !in favoriteSet }
        val unfavoriteTopModels = unfavoriteTopIds.mapNotNull { modelById[it] }

        // Ids in usedIds have already been placed, so "others" keeps catalogue order without
        // repeating them.
        val usedIds = (favoriteSet + unfavoriteTopIds.toSet())
        val others = getAllModels()
            .distinctBy { it.id }
            .filterNot { usedIds.contains(it.id) }

        return favoriteModels + unfavoriteTopModels + others
    }

    fun favoriteCount(): Int {
        val all = getAllModels().associateBy { it.id }
        val ids = getFavoriteIds()
        // Only ids still present in the catalogue are counted, so this can be lower than the
        // stored list size.
        return if (ids.isEmpty()) 0 else ids.count { all.containsKey(it) }
    }

    fun moveFavorite(from: Int, to: Int): Boolean {
        if (from == to) return false
        val ids = getFavoriteIds()
        // Indices refer to the stored id list, which can include stale ids. They do not match
        // positions in the filtered model list.
        if (from !in ids.indices || to !in ids.indices) return false
        // Removing and then inserting at "to" gives the final index "to". For example, [a,b,c]
        // with 0→2 becomes [b,c,a].
        val id = ids.removeAt(from)
        ids.add(to, id)
        saveFavoriteIds(ids)
        return true
    }

    private fun getUnfavoriteTopIds(): MutableList<String> {
        return decodeIdList(KEY_UNFAVORITE_TOP_IDS)
    }

    private fun addUnfavoriteTop(modelId: String) {
        val ids = getUnfavoriteTopIds()
        ids.remove(modelId)
        // The most recently unfavourited id goes to the front, so it sorts first within this
        // section.
        ids.add(0, modelId)
        spUtils.put(KEY_UNFAVORITE_TOP_IDS, ids)
    }

    private fun removeUnfavoriteTop(modelId: String) {
        val ids = getUnfavoriteTopIds()
        val removed = ids.remove(modelId)
        if (removed) spUtils.put(KEY_UNFAVORITE_TOP_IDS, ids)
    }

    private fun decodeIdList(key: String): MutableList<String> {
        val raw = spUtils.decodeString(key, "") ?: ""
        // Missing, blank or malformed JSON gives an empty list rather than an exception.
        if (raw.isBlank()) return mutableListOf()
        return try {
            HttpManager.gson.fromJson<MutableList<String>>(
                raw,
                object : TypeToken<List<String>>() {}.type
            )
        } catch (_: Exception) {
            mutableListOf()
        }
    }

    /**
     * 首页「收藏」列表：按收藏顺序返回，并过滤掉已不存在的 id。
     */
    fun getFavoriteModels(allModels: List<CountModel.Data.Category.Model>): List<CountModel.Data.Category.Model> {
        val map = allModels.associateBy { it.id }
        return getFavoriteIds().mapNotNull { map[it] }
    }

    fun addRecentUsed(modelId: String?) {
        if (modelId.isNullOrBlank()) return

        val ids = getRecentIds()
        // 去重并把新用的插到最前
        ids.remove(modelId)
        // Reusing an id moves it to the front instead of duplicating it.
        ids.add(0, modelId)

        // 限制最大数量
        while (ids.size > MAX_RECENT_COUNT) {
            // Entries are trimmed from the tail, so the oldest go first. The list never goes above
            // 1000.
            ids.removeAt(ids.lastIndex)
        }
        saveRecentIds(ids)
    }

    fun getRecentIds(): MutableList<String> {
        return decodeIdList(KEY_RECENT_IDS)
    }

    /**
     * 首页「最近使用」分类：按最近使用顺序返回仍存在的模型。
     */
    fun getRecentModels(): List<CountModel.Data.Category.Model> {
        val all = getAllModels()
        val map = all.associateBy { it.id }
        val ids = getRecentIds()
        return ids.mapNotNull { map[it] }
    }

    /**
     * 首页分类数据：第一项为「最近使用」分类；若无最近模型则只返回原始分类。
     *
     * @param recentTitle 「最近使用」分类的标题
     */
    fun buildHomeList(recentTitle: String): List<CountModel.Data.Category> {
        ensureModelsLoaded()
        val app = MyApplication.application ?: return emptyList()
        val categories = app.categoryList ?: return emptyList()

        val recentModels = getRecentModels()
        // When nothing recent is found, the shared category list is returned unchanged.
        if (recentModels.isEmpty()) return categories

        val result = mutableListOf<CountModel.Data.Category>()
        result.add(
            CountModel.Data.Category(
                models = recentModels.toMutableList(),
                name = recentTitle,
            )
        )
        // The recent category is always at index 0, so the original categories move down one
        // position.
        result.addAll(categories)
        return result
    }

    private fun saveFavoriteIds(ids: List<String>) {
        spUtils.put(KEY_FAVORITE_IDS, ids)
    }

    private fun saveRecentIds(ids: List<String>) {
        spUtils.put(KEY_RECENT_IDS, ids)
    }
}
