/*
 * A circular progress indicator. onDraw paints a gray disc, then a gradient pie sector clockwise
 * from the top, then a main_bg disc over its center that leaves a ring, then a percentage label,
 * all from showProgress/showMax. Two frame loops driven by ProgressRunnable feed that value.
 * fakeProgress fills over loadingTime, while startRealProgress follows setProgress but never runs
 * ahead of a virtual clock that fills over downloadingTime. Both loops share lastTickTime,
 * postLast and showProgress, and neither setter lets its ratio fall.
 */
package com.telsaren.color.joy.ui.widget.general;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.telsaren.color.joy.R;

import display.DimenUtils;

public class LoadingCircleProgressView extends View {
    private final Paint downPaint = new Paint();     // 阴影圆圈画笔
    private final Paint progressPaint = new Paint(); // 进度画笔
    private final Paint topPaint = new Paint();      // 覆盖圆点画笔
    private final Paint textPaint = new Paint();    // 文字画笔
    float textRatio = 0.3f;                         // 文字占比
    int progress;                        // 当前进度
    /**
     * max and showMax start at 1, so the first ratio checks divide by 1 rather than 0.
     */
    int max = 1;                               // 最大进度
    private RectF rectF = new RectF();              // 绘制区域
    private Rect textRect = new Rect();             // 文字区域
    private boolean postLast = false;               // 最后一次持续更新不在更新
    /** Set when the download failed: the real-progress loop ends at its next step. */
    boolean stopped;
    int diameter;                                   // 大圆直径

    final long loadingTime = 300; // 普通loading需要的时间
    final long downloadingTime = 500; //下载loading需要的时间
    long lastTickTime;  //上一次刷新的时间
    long accumulatedTime = 0;   //离上一次刷新时间内累加的时间

    int showMax = 1;
    int showProgress;
    int colorStart;
    int colorEnd;

    public LoadingCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * The gradient runs vertically from 0 to the view's width, so it is rebuilt in onSizeChanged.
     */
    public final void updateProgressGradient() {
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, this.getWidth(),
                new int[] { colorStart, colorEnd },
                new float[] { 0f, 1f },
                Shader.TileMode.CLAMP
        );

        progressPaint.setShader(gradient);
        invalidate();
    }

    public final void updateTextGradient() {
        // Text is 30% of the width. The bounds of "123" give the glyph height that the fixed-color
        // gradient spans, starting where a centered text-size-tall line would begin.
        textPaint.setTextSize(textRatio * this.getWidth());
        textPaint.getTextBounds("123", 0, 3, textRect);

        LinearGradient gradient = new LinearGradient(
                0,
                (this.getWidth() - textPaint.getTextSize()) / 2.0f,
                0,
                (this.getWidth() - textPaint.getTextSize()) / 2.0f + textRect.height(),
                new int[] { -1509949440, -436207616 },
                new float[] { 0f, 1f },
                Shader.TileMode.CLAMP
        );

        textPaint.setShader(gradient);
        invalidate();
    }

    public final void initPaints(Context context) {
        // 阴影圆圈色
        downPaint.setColor(Color.parseColor("#D7D7D7"));
        // 覆盖圆点色
        topPaint.setColor(getContext().getResources().getColor(R.color.main_bg));
        // 进度色
        progressPaint.setColor(0xFF000000);
        // 文字字体
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.sf_pro_black));
        textPaint.setAntiAlias(true);
        downPaint.setAntiAlias(true);
        topPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
    }

    public void fakeProgress() {
        lastTickTime = System.currentTimeMillis();
        postOnAnimation(new ProgressRunnable(this, 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // 大圆直径
        diameter = width - DimenUtils.dpToPx(8) * 2;
        int strokeWidth = DimenUtils.dpToPx(8);

        // 大圆left top
        int diameterX = (width - diameter) / 2;
        int diameterY = (height - diameter) / 2;

        // 计算进度角度
        int sweepAngle = Math.round(showProgress / (showMax * 1.0f) * 360) + 1;

        // 阴影圆圈
        rectF.set(diameterX - strokeWidth,
                diameterY - strokeWidth,
                diameterX + diameter + strokeWidth,
                diameterY + diameter + strokeWidth);

        canvas.drawOval(rectF, downPaint);

        // 进度
        rectF.set(diameterX - strokeWidth,
                diameterY - strokeWidth,
                diameterX + diameter + strokeWidth,
                diameterY + diameter + strokeWidth);
        canvas.drawArc(rectF, 270, sweepAngle, true, progressPaint);

        // 覆盖小圆
        rectF.set(diameterX, diameterY, diameterX + diameter, diameterY + diameter);
        canvas.drawOval(rectF, topPaint);

        // 绘制百分比文字
        String text = Math.min(100, Math.round(showProgress / (showMax * 1.0f) * 100)) + "%";

        textPaint.setTextSize(textRatio * width);
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        // Integer division puts the baseline half a glyph height below center: a height of 200
        // with 40px glyphs gives 120.
        canvas.drawText(text, (width - textPaint.measureText(text)) / 2.0f, (textRect.height() + height) / 2, textPaint);
    }

    /**
     * The virtual clock total lives in accumulatedTime and grows only while real progress keeps
     * up, so the clock pauses while the download lags. Example: with 30 of 100 and 200ms
     * accumulated, 0.3 < 0.4 plus this frame, so 30/100 is shown and the clock stays put.
     */
    public static void stepRealProgress(LoadingCircleProgressView view) {
        if (view.stopped) return;
        float realProgress = view.progress * 1.0f / view.max;
        // 累加离上一次刷新的时间
        long elapsedTime = System.currentTimeMillis() - view.lastTickTime + view.accumulatedTime;
        view.lastTickTime = System.currentTimeMillis();
        // 虚拟进度超过真实进度,显示真实进度
        if (realProgress < elapsedTime * 1.0f / view.downloadingTime) {
            view.setShowProgress(view.progress, view.max);
            // the download is done: the full ring is shown
            if (realProgress >= 1) return;
        } else {
            // 虚拟进度继续递增
            view.accumulatedTime = elapsedTime;
            view.setShowProgress((int) elapsedTime, (int) view.downloadingTime);
            // Reached only while real progress keeps pace with a clock past downloadingTime. The
            // first pass posts one more step, and a later pass returns.
            if (view.accumulatedTime > view.downloadingTime) {
                // 超时后只再更新一次
                if (view.postLast) {
                    return;
                }
                view.postLast = true;
            }
        }
        // Reposts every step until the download is done or failed (stopRealProgress), or the
        // postLast return. The first step measures from lastTickTime, so set that first.
        view.startRealProgress();
    }

    public void setProgress(int progress, int max) {
        // A max of 0 with progress 0 gives NaN, which fails this check and is ignored.
        if (progress * 1.0f / max >= this.progress * 1.0f / this.max) {
            this.progress = progress;
            this.max = max;
            invalidate();
        }
    }

    public void setShowProgress(int progress, int max) {
        if (progress * 1.0f / max >= this.showProgress * 1.0f / this.showMax) {
            this.showProgress = progress;
            this.showMax = max;
            invalidate();
        }
    }

    // 启动真实进度更新
    public void startRealProgress() {
        // Clearing stopped lets this call resume a loop ended by stopRealProgress.
        stopped = false;
        postOnAnimation(new ProgressRunnable(this, 0));
    }

    /** Ends the real-progress loop; startRealProgress runs it again. */
    public void stopRealProgress() {
        stopped = true;
    }

    public static void stepFakeProgress(LoadingCircleProgressView view) {
        long tickTime = System.currentTimeMillis();

        // After loadingTime one more frame is posted, and the step after it returns. Example: a
        // tick at 320ms shows 320/300, which the label caps at 100%, and sets postLast.
        if (tickTime - view.lastTickTime > view.loadingTime) {
            if (view.postLast) {
                return;
            }

            view.postLast = true;
        }

        view.setShowProgress((int) (tickTime - view.lastTickTime), (int) view.loadingTime);
        view.postOnAnimation(new ProgressRunnable(view, 1));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldx, int oldy) {
        super.onSizeChanged(w, h, oldx, oldy);
        updateProgressGradient();
        updateTextGradient();
    }

    public void setGradientColors(final int colorStart, final int colorEnd) {
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;

        updateProgressGradient();
        updateTextGradient();
    }

    public LoadingCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }
}
