/*
 * Edits a bitmap by painting strokes over it and erasing them back to the untouched original, and
 * shows the result fitted into the view with its own zoom and pan. Strokes are PathItems in bitmap
 * pixels. render redraws cache from base plus every undo item, and refresh also invalidates and
 * reports both list sizes to the redo listener. The DoodleTouchDetector set on the view drives the
 * stroke methods and zoom and translate. The first non-zero size fits the image and then calls
 * onReady once.
 */
package com.calrorio.base.tools.doodle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.view.MotionEvent
import android.view.View
import com.calrorio.base.tools.doodle.core.IDoodle
import com.calrorio.base.tools.utils.BitmapUtil
import kotlin.math.min

/**
 * 涂鸦画板：在原图上用画笔涂抹遮罩，用橡皮擦擦回原图。
 * 笔画按原图坐标保存，可撤销/重做，可限定在一个矩形内，可存档/恢复，可随图片旋转 90°。
 * optimizeDrawing 为 true 时正在画的一笔只画在屏幕上，抬手后才画进结果图；为 false 时每次移动都重画结果图。
 */
@SuppressLint("ViewConstructor")
class DoodleView(
    context: Context,
    bitmap: Bitmap,
    private val optimizeDrawing: Boolean,
    private val listener: IDoodleListener
) : View(context), IDoodle {

    /** 一笔：画笔类型、颜色、宽度和轨迹都按原图像素；clip 为落笔时限定的区域 */
    internal class PathItem(
        val pen: DoodlePen,
        val color: Int,
        val width: Float,
        val path: Path,
        val clip: RectF?
    ) {
        /**
         * Returns a moved copy: the path and clip are copied before mapping, so the old item,
         * which a checkpoint may still hold, stays as it was.
         */
        fun transform(matrix: Matrix) = PathItem(
            pen, color, width,
            Path(path).apply { transform(matrix) },
            clip?.let { RectF(it).apply { matrix.mapRect(this) } }
        )
    }

    /** 一次存档：原图、涂抹底图和撤销/重做列表；存档后的修改不会改变它 */
    class EditCheckpoint internal constructor(
        internal val original: Bitmap,
        internal val base: Bitmap,
        internal val items: List<PathItem>,
        internal val redoItems: List<PathItem>
    )

    interface OnRedoListener {
        /** 可撤销的笔画数变化 */
        fun onLeft(size: Int)

        /** 可重做的笔画数变化 */
        fun onRight(size: Int)
    }

    var pen = DoodlePen.BRUSH

    /** 笔画宽度（屏幕像素）；落笔时按当前缩放换算成原图像素，所以在屏幕上看起来一样粗 */
    var size = 0f
    var shape = DoodleShape.HAND_WRITE
    var color = DoodleColor(Color.WHITE)

    // The untouched image; the eraser paints it back.
    private var original: Bitmap = bitmap

    // The image the strokes are drawn on: the original, or a result saved earlier (restoreSavedEdit).
    private var base: Bitmap = bitmap
    /**
     * The result bitmap matches the original's size; render scales base into it, so a base of
     * another size is stretched to fit.
     */
    private var cache: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    private val items = ArrayList<PathItem>()
    private val redoItems = ArrayList<PathItem>()
    /**
     * The stroke in progress, or null; it joins items only in endStroke.
     */
    private var current: PathItem? = null
    /**
     * Last point in bitmap pixels, used as the control point of the next curve segment.
     */
    private var lastX = 0f
    private var lastY = 0f

    private var rect: RectF? = null
    private var isDrawRect = false
    private var isDrawableOutside = true
    private var touchDetector: DoodleTouchDetector? = null
    private var redoListener: OnRedoListener? = null
    /**
     * Makes onReady fire only once, on the first non-zero size.
     */
    private var isReady = false

    // The image is fitted into the view and centred, then the user's zoom and pan apply on top.
    private var centerScale = 1f
    /**
     * Screen position is centreX + transX + bitmapX × centerScale × scale; toBitmapX and toBitmapY
     * invert this.
     */
    private var centreX = 0f
    private var centreY = 0f
    private var scale = 1f
    private var minScale = 0.25f
    private var maxScale = 5f
    private var transX = 0f
    private var transY = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = RECT_COLOR
    }

    init {
        // Draws base into cache at construction, so doodleBitmap holds the image before any
        // stroke.
        render()
    }

    /** 原图加上涂抹的结果图；之后的涂抹会改变它，需要保留时请复制 */
    override val doodleBitmap: Bitmap
        get() = cache

    override val itemCount: Int
        get() = items.size

    override val redoItemCount: Int
        get() = redoItems.size

    /** 限定涂抹区域（原图坐标）；之后落笔的笔画只画在区域内 */
    fun setRect(left: Int, top: Int, right: Int, bottom: Int) {
        rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        invalidate()
    }

    /** 是否在画板上画出限定区域的边框 */
    fun setIsDrawRect(isDrawRect: Boolean) {
        this.isDrawRect = isDrawRect
        invalidate()
    }

    /** 是否允许画到限定区域（没有区域时为原图）之外；不允许时区域外落笔不画，笔画也被裁在区域内 */
    fun setIsDrawableOutside(isDrawableOutside: Boolean) {
        this.isDrawableOutside = isDrawableOutside
    }

    /** 设置当前缩放倍数，以画板中心为准 */
    fun setZoomerScale(scale: Float) {
        // Divides by the current scale so that zoom's multiply lands on the wanted value, within
        // the limits; e.g. going from 2 to 3 passes a factor of 1.5.
        zoom(scale / this.scale, width / 2f, height / 2f)
    }

    fun setDoodleMinScale(minScale: Float) {
        this.minScale = minScale
    }

    fun setDoodleMaxScale(maxScale: Float) {
        this.maxScale = maxScale
    }

    fun setOnRedoListener(listener: OnRedoListener) {
        redoListener = listener
    }

    fun setDefaultTouchDetector(detector: DoodleTouchDetector) {
        touchDetector = detector
    }

    /** 清除全部涂抹，包括之前保存的结果，回到原图；不能撤销 */
    override fun clear() {
        current = null
        items.clear()
        redoItems.clear()
        base = original
        refresh()
    }

    override fun undo(): Boolean {
        if (items.isEmpty()) return false
        // Undo takes the newest stroke and redo takes the newest undone one, so both lists act as
        // stacks.
        redoItems.add(items.removeAt(items.size - 1))
        refresh()
        return true
    }

    /** 重做最近撤销的 step 笔 */
    override fun redo(step: Int): Boolean {
        if (redoItems.isEmpty()) return false
        // A step larger than the list is cut to its size, e.g. 3 undone with step 5 redoes 3; a
        // step of 0 or less redoes nothing but still refreshes and returns true.
        repeat(min(step, redoItems.size)) { items.add(redoItems.removeAt(redoItems.size - 1)) }
        refresh()
        return true
    }

    /**
     * Only the lists are copied; items and bitmaps are shared, and this code replaces items in the
     * lists rather than changing them after they are added.
     */
    fun createEditCheckpoint() = EditCheckpoint(original, base, ArrayList(items), ArrayList(redoItems))

    fun restoreEditCheckpoint(checkpoint: EditCheckpoint) {
        current = null
        items.clear()
        items.addAll(checkpoint.items)
        redoItems.clear()
        redoItems.addAll(checkpoint.redoItems)
        // setImage makes a new cache and refits only when the original's size differs, e.g. for a
        // checkpoint taken before a rotate.
        setImage(checkpoint.original, checkpoint.base)
        refresh()
    }

    /** 把之前保存的结果图作为底图放回新的画板；结果里已含的笔画不再单独撤销，橡皮擦仍擦回原图 */
    fun restoreSavedEdit(bitmap: Bitmap) {
        current = null
        items.clear()
        redoItems.clear()
        base = bitmap
        refresh()
    }

    /**
     * 图片顺时针旋转了 90°：bitmap 为旋转后的原图。底图、笔画和限定区域随之旋转，
     * 与 BitmapUtil.rotateBitmap(…, 90f) 一致：(x, y) → (原图高 - y, x)。
     */
    fun rotateEditing90(bitmap: Bitmap) {
        val matrix = Matrix().apply {
            // For a 400×300 original, (x, y) rotates to (−y, x) and shifts by 300 to (300 − y, x),
            // so (0, 0) lands at (300, 0) in the 300-wide rotated image.
            postRotate(90f)
            postTranslate(original.height.toFloat(), 0f)
        }
        // A stroke being drawn is dropped rather than rotated.
        current = null
        for (i in items.indices) items[i] = items[i].transform(matrix)
        for (i in redoItems.indices) redoItems[i] = redoItems[i].transform(matrix)
        rect?.let { matrix.mapRect(it) }
        // The matrix was built from the old original's height, so it has to exist before setImage
        // replaces original.
        setImage(bitmap, BitmapUtil.rotateBitmap(base, 90f))
        refresh()
    }

    /** 在屏幕坐标 (x, y) 落笔 */
    fun startStroke(x: Float, y: Float) {
        current = null
        val bx = toBitmapX(x)
        val by = toBitmapY(y)
        // Without a rect, the whole image is the area; e.g. with outside drawing off, a 400×300
        // image ignores a touch that maps to (450, 10).
        val area = rect ?: RectF(0f, 0f, original.width.toFloat(), original.height.toFloat())
        if (!isDrawableOutside && !area.contains(bx, by)) return
        val path = Path().apply { moveTo(bx, by) }
        // The copy keeps the area as it was at touch-down, even though rotateEditing90 later maps
        // rect in place.
        val clip = if (isDrawableOutside) null else RectF(area)
        // Width in bitmap pixels; e.g. size 20 at centerScale 0.5 and scale 2 gives 20, and at
        // scale 1 gives 40.
        current = PathItem(pen, color.color, size / (centerScale * scale), path, clip)
        lastX = bx
        lastY = by
        invalidate()
    }

    fun moveStroke(x: Float, y: Float) {
        val item = current ?: return
        val bx = toBitmapX(x)
        val by = toBitmapY(y)
        // Curves through the midpoints keep a fast stroke smooth.
        item.path.quadTo(lastX, lastY, (lastX + bx) / 2, (lastY + by) / 2)
        lastX = bx
        lastY = by
        if (!optimizeDrawing) render()
        invalidate()
    }

    /** 抬手：这一笔加入撤销列表，重做列表清空 */
    fun endStroke() {
        val item = current ?: return
        current = null
        // The midpoint curves stop halfway, so this line runs the path on to the last point.
        item.path.lineTo(lastX, lastY)
        items.add(item)
        redoItems.clear()
        refresh()
    }

    fun cancelStroke() {
        // Returns when there is no stroke, e.g. after a touch-down outside the area was rejected.
        if (current == null) return
        current = null
        if (!optimizeDrawing) render()
        invalidate()
    }

    /** 以屏幕上的 (focusX, focusY) 为中心缩放，倍数限制在最小、最大缩放之间 */
    fun zoom(factor: Float, focusX: Float, focusY: Float) {
        val bx = toBitmapX(focusX)
        val by = toBitmapY(focusY)
        scale = (scale * factor).coerceIn(minScale, maxScale)
        // Keeps the bitmap point under the focus fixed; e.g. centreX 0, centerScale 0.5 and focus
        // 540 give bx 1080, and zooming from 1 to 2 sets transX to 540 − 1080 = −540, which maps
        // bx back to 540.
        transX = focusX - centreX - bx * centerScale * scale
        transY = focusY - centreY - by * centerScale * scale
        invalidate()
    }

    fun translate(dx: Float, dy: Float) {
        transX += dx
        transY += dy
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change refits, which also resets the user's zoom and pan.
        fitCenter()
        if (!isReady && w > 0 && h > 0) {
            isReady = true
            listener.onReady(this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a detector, touches go to View's default handling and nothing is drawn.
        return touchDetector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(centreX + transX, centreY + transY)
        canvas.scale(centerScale * scale, centerScale * scale)
        canvas.drawBitmap(cache, 0f, 0f, null)
        if (optimizeDrawing) current?.let { drawItem(canvas, it) }
        if (isDrawRect) {
            rect?.let {
                // Dividing by the zoom keeps the border at a fixed width on screen.
                rectPaint.strokeWidth = RECT_WIDTH_DP * resources.displayMetrics.density / (centerScale * scale)
                canvas.drawRect(it, rectPaint)
            }
        }
        canvas.restore()
    }

    private fun toBitmapX(x: Float) = (x - centreX - transX) / (centerScale * scale)

    private fun toBitmapY(y: Float) = (y - centreY - transY) / (centerScale * scale)

    // A new original of another size (after a rotate) gets a new result bitmap and a new fit.
    private fun setImage(original: Bitmap, base: Bitmap) {
        this.original = original
        this.base = base
        if (cache.width != original.width || cache.height != original.height) {
            cache = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
            fitCenter()
        }
    }

    private fun fitCenter() {
        // Does nothing before layout; onSizeChanged calls it again once the view has a size.
        if (width == 0 || height == 0) return
        // e.g. a 1080×1920 view with a 2160×2160 image gives centerScale 0.5, centreX 0 and
        // centreY 420.
        centerScale = min(width.toFloat() / original.width, height.toFloat() / original.height)
        centreX = (width - original.width * centerScale) / 2
        centreY = (height - original.height * centerScale) / 2
        transX = 0f
        transY = 0f
        scale = 1f
    }

    private fun refresh() {
        render()
        invalidate()
        redoListener?.onLeft(items.size)
        redoListener?.onRight(redoItems.size)
    }

    // Redraws the result: the base image, then every stroke in order.
    private fun render() {
        // Clearing first keeps old strokes from showing through a base that has transparent
        // pixels.
        cache.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(cache)
        canvas.drawBitmap(base, null, RectF(0f, 0f, cache.width.toFloat(), cache.height.toFloat()), null)
        items.forEach { drawItem(canvas, it) }
        if (!optimizeDrawing) current?.let { drawItem(canvas, it) }
    }

    private fun drawItem(canvas: Canvas, item: PathItem) {
        canvas.save()
        // The save and restore keep one stroke's clip from applying to the next one.
        item.clip?.let { canvas.clipRect(it) }
        paint.strokeWidth = item.width
        if (item.pen == DoodlePen.ERASER) {
            // The eraser paints the original's own pixels back, in the bitmap's coordinates.
            paint.shader = BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            // An opaque colour lets the shader's pixels draw at full alpha.
            paint.color = Color.BLACK
        } else {
            paint.shader = null
            paint.color = item.color
        }
        canvas.drawPath(item.path, paint)
        canvas.restore()
    }

    companion object {
        private const val RECT_COLOR = 0xFF3D7BFF.toInt()
        private const val RECT_WIDTH_DP = 2f
    }
}
