/*
 * Custom view that fits a coloring board into its own bounds, draws it through the core's renderer
 * and turns touch input into pans, pinch zooms, taps and long presses on the shared GameCore.
 * setCore and refresh go through checkSize, which calls relayout to recompute the fit, swatch
 * paths, tiles and starting zoom whenever the view size no longer matches the board state.
 * onTouchEvent writes the results into core.boardState and calls core.onViewChanged, and onDraw
 * draws from that same state. Input is ignored until relayout has set ready, and while
 * touchEnabled is false.
 */
package com.telsaren.color.joy.color.view;

import app.game.tasks.LongPressTask;

import analytics.Analytics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telsaren.color.joy.color.draw.core.GameCore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.BannerAdManager;

import display.DimenUtils;

import palette.ColorSwatch;

import paint2.AdManager;

import buffer.FrameBuffers;

import board.BoardState;

import tile.ItemBox;

import java.util.ArrayList;

public class DrawView extends View {
	public GameCore core;
	public boolean ready = false;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public float downX = 0, downY = 0;
	/**
	 * Distance in pixels a single finger must move before a press becomes a drag; set to 8 dp in
	 * setCore.
	 */
	public float touchSlop = 0;
	public float pinchCenterX = 0, pinchCenterY = 0;
	/**
	 * Squared distance between the two pinch fingers at the last handled event; kept squared so no
	 * root is taken until a zoom is applied.
	 */
	public float pinchDistSq = 0;
	public int activePointers = 0;
	public long downTime = 0;
	public boolean pinchDisabled = false;
	public boolean dragging = false;
	/**
	 * Scratch buffers for the coordinates of the pointers that remain when one of up to three is
	 * lifted.
	 */
	public final float[] touchXs = new float[3], touchYs = new float[3];
	public final LongPressTask longPressTask = new LongPressTask(this, 0);
	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Set the core before the view is used; touch slop is also fixed here, since DimenUtils.dp is
	 * not called anywhere else in this view.
	 */
	public void setCore(GameCore gameCore) {
		core = gameCore;
		touchSlop = DimenUtils.dp(8);
		checkSize();
	}
	/**
	 * Height may differ by one pixel because relayout trims odd heights to even, so a 1921 px view
	 * stored as 1920 does not force a new layout on every call; any width change does.
	 */
	public final void checkSize() {
		if (core != null && core.initialized) {
			relayout(
					Math.abs(core.boardState.viewHeight - getHeight()) > 1 ||
					Math.abs(core.boardState.viewWidth - getWidth()) >= 0.1f);
		}
	}
	/**
	 * Does nothing until the view has a size and a core; ready becomes true after the first pass
	 * even if the core is not initialized yet, so later passes run only when forced.
	 */
	public final void relayout(boolean force) {
		if (getWidth() <= 0 || getHeight() <= 0)
			return;
		if (core == null)
			return;
		if (!ready || force) {
			final GameCore coreObj = core;
			final int viewWidth = getWidth(), viewHeight = getHeight();
			if (coreObj.initialized) {
				final BoardState boardState = coreObj.boardState;
				if (boardState.viewWidth != viewWidth || viewHeight >= boardState.viewHeight) {
					final float boardRatio = (float) boardState.imageWidth() / boardState.imageHeight();
					final float viewRatio = viewWidth / (float) viewHeight;
					// keep the height even
					int intHeight = viewHeight;
					if (viewHeight % 2 == 1) intHeight--;
					final BoardState bs = coreObj.boardState;
					bs.translateX = bs.translateY = 0;
					bs.scale = 1;
					bs.viewWidth = viewWidth;
					bs.viewHeight = intHeight;
					bs.actualWidth = viewWidth;
					bs.actualHeight = intHeight;
					bs.fitSize = viewWidth;
					coreObj.gestureActive = false;
					// fit the board into the view, by height or by width
					final float scaleF;
					// Worked example: a 1000x2000 image in a 1080x1921 view gives intHeight 1920,
					// boardRatio 0.5 < viewRatio 0.562, so it fits by height with content 960x1920
					// and scaleF 0.96.
					if (boardRatio < viewRatio) {
						bs.contentHeight = intHeight;
						bs.contentWidth = intHeight * boardRatio;
						scaleF = intHeight / (float) bs.imageHeight();
					}
					else {
						bs.contentWidth = viewWidth;
						bs.contentHeight = 1f * bs.contentWidth * bs.imageHeight() / bs.imageWidth();
						scaleF = bs.contentWidth / (float) bs.imageWidth();
					}
					bs.fitWidth = bs.contentWidth;
					bs.fitHeight = bs.contentHeight;
					bs.baseSize = bs.contentWidth;
					bs.cellPx = bs.contentWidth;
					ColorSwatch.scale = scaleF;
					ColorSwatch.strokeScale = scaleF;
					// With the example above the content is centered at offset (60, 0).
					int offsetX = (int) ((coreObj.boardState.viewWidth - coreObj.boardState.contentWidth) / 2f);
					int offsetY = (int) ((coreObj.boardState.viewHeight - coreObj.boardState.contentHeight) / 2f);
					// preScale after preTranslate maps image coordinates by scaling first and then
					// shifting by the offset, so a point at image x 1000 lands at 60 + 960 = 1020.
					Matrix temp = new Matrix();
					temp.preTranslate(offsetX, offsetY);
					temp.preScale(scaleF, scaleF);
					FrameBuffers palette = coreObj.frameBuffers;
					// Throws if the core has no frame buffers, before any swatch is touched.
					palette.getClass();
					if (GameCore.current != null) {
						final ArrayList<ColorSwatch> colorsList = palette.swatches;
						for(ColorSwatch color : colorsList) {
							// Each swatch's screen path is rebuilt from its untouched source path,
							// so repeated layouts never stack transforms; bounds are then taken
							// from the transformed path.
							color.path = new Path(color.sourcePath);
							color.path.transform(temp);
							color.path.computeBounds(color.bounds = new RectF(), false);
						}
					}
					if (!coreObj.staticView) {
						BoardState boardObj = coreObj.boardState;
						int scaleDimension = Analytics.tileSize;
						// Density is the view width divided by the tile size, e.g. 1080 px with a
						// tile size of 60 gives 18.
						BoardState.density = viewWidth / (float) scaleDimension;
						Path widthRectPath;
						switch (boardObj.layoutType) {
							default:
								widthRectPath = new Path();
								widthRectPath.addRect(-1, -1, 1537, 2733, Path.Direction.CCW);
								break;
							case 0:
								widthRectPath = new Path();
								widthRectPath.addRect(-1, -1, 2049, 2049, Path.Direction.CCW);
								break;
						}
						widthRectPath.transform(temp);
						// Board and clip paths share the same transformed Path object.
						boardObj.boardPath = widthRectPath;
						boardObj.clipPath = widthRectPath;
						try {
							// Tile count scales the tile size by the height-to-width ratio, e.g.
							// 1920 / 1080 * 60 = 106.67, truncated to 106.
							int itemCount = (int) (intHeight * 1.0f / viewWidth * scaleDimension);
							// Both tile lists are rebuilt only when empty or when the first tile's
							// index no longer matches that count, so a resize that keeps the count
							// reuses them.
							if (boardObj.frontTiles.isEmpty() || ((ItemBox) boardObj.frontTiles.get(0)).index != itemCount) {
								BoardState.clearList(boardObj.frontTiles);
								BoardState.clearList(boardObj.backTiles);
								boardObj.frontTiles = BoardState.createList(scaleDimension, itemCount);
								boardObj.backTiles = BoardState.createList(scaleDimension, itemCount);
								boardObj.tiles = boardObj.frontTiles;
								boardObj.syncTiles();
								boardObj.tilesReady = true;
							}
						}
						catch (Throwable th) {
							boolean fallBack = true;
							try {
								FirebaseCrashlytics.getInstance()
										.recordException(th);
								boardObj.tilesReady = false;
								BoardState.clearList(boardObj.frontTiles);
								BoardState.clearList(boardObj.backTiles);
								fallBack = false;
							}
							catch (Throwable thF) {
								throw thF;
							}
							finally {
								if (fallBack) {
									System.gc();
								}
							}
						}
						boardObj.tilingEnabled = boardObj.tilesReady;
						System.gc();
					}
					BoardState boardState1 = coreObj.boardState;
					coreObj.renderer.bounds =
								new RectF((boardState1.viewWidth - boardState1.contentWidth) / 2f,
								(boardState1.viewHeight - boardState1.contentHeight) / 2f,
								(boardState1.viewWidth - boardState1.contentWidth) / 2f + boardState1.contentWidth,
								(boardState1.viewHeight - boardState1.contentHeight) / 2f + boardState1.contentHeight);
					// The render state keeps a reference to the same RectF as the renderer, not a
					// copy.
					coreObj.renderState.frame = coreObj.renderer.bounds;
					BoardState boardState2 = coreObj.boardState;
					RectF cadre2 = coreObj.renderer.bounds;
					Path cadreRect = boardState2.framePath;
					cadreRect.reset();
					// Frame padding is truncated to whole pixels: scaleF 0.96 gives 3.84, stored
					// as 3.
					float widthF = (int) (4f * scaleF);
					cadreRect.addRect(cadre2.left - widthF, cadre2.top - widthF,
							cadre2.right + widthF, cadre2.bottom + widthF, Path.Direction.CCW);
					if (coreObj.staticView) {
						coreObj.startX = 0;
						coreObj.startY = 0;
						coreObj.startScale = 1;
					}
					else {
						GameCore coreObj1 = coreObj;
						BoardState coreBoardState = coreObj1.boardState;
						// Starting zoom makes the content fill 98% of the view width, e.g. 1080 /
						// 960 * 0.98 = 1.1025.
						coreObj1.startScale = coreBoardState.viewWidth / (coreBoardState.contentWidth) *
								0.98f;
						coreObj1.onViewChanged(0);
						// The target starts from the current board state with translation and
						// scale reset, is shifted down by half of the screen offset plus 32 dp,
						// then zoomed about its pivot, clamping after each step before being
						// applied as the live view transform.
						coreObj1.targetState.copyFrom(coreObj1.boardState);
						coreObj1.targetState.translateX = coreObj1.targetState.translateY = 0;
						coreObj1.targetState.scale = 1;
						coreObj1.targetState.pan(0.0f,
								(DimenUtils.offset
										+ DimenUtils.dp(32)) / 2.0f
						);
						coreObj1.targetState.clamp();
						coreObj1.targetState.zoomAt(
								coreObj1.startScale,
								coreObj1.targetState.pivot.x,
								coreObj1.targetState.pivot.y
						);
						coreObj1.targetState.clamp();
						coreObj1.setViewTransform(coreObj1.targetState.translateX, coreObj1.targetState.translateY, coreObj1.targetState.scale);
						coreObj1.startX = coreObj1.targetState.translateX;
						coreObj1.startY = coreObj1.targetState.translateY;
					}
				}
			}
			ready = true;
		}
		postInvalidate();
	}
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (core == null || !core.initialized)
			return;
		// Drawing reads only the core's shared state, so every change reaches the screen via
		// postInvalidate.
		core.renderer.draw(canvas, core.frameBuffers, core.boardState, core.renderState);
	}
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Events are still consumed while input is off, so they do not fall through to views
		// underneath.
		if (!ready || !touchEnabled || core == null || !core.initialized)
			return true;
		// Cleared for the whole gesture and restored on ACTION_UP or ACTION_CANCEL.
		BannerAdManager.instance.ready = false;
		if (event.getPointerCount() == 1 || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();
				activePointers = 1;
				downTime = System.currentTimeMillis();
				dragging = false;
				// A long press fires after 450 ms unless a later event removes it.
				handler.postDelayed(longPressTask, 450);
			}
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
				float x = event.getX() - downX;
				float y = event.getY() - downY;
				// When the slop is first exceeded the anchor moves to the current point and the
				// delta is zeroed, so the board does not jump by the slop distance.
				if (!dragging
						&& (Math.abs(x) > touchSlop || Math.abs(y) > touchSlop)) {
					dragging = true;
					core.gestureActive = true;
					downX = event.getX();
					downY = event.getY();
					// removeMessages(0) drops this handler's messages whose what is 0, which
					// includes the runnable posted by postDelayed, cancelling the long press.
					handler.removeMessages(0);
					x = 0;
					y = 0;
				}
				if (dragging && (x != 0 || y != 0)) {
					if (core.initialized) {
						// Each move pans by the delta since the previous event, because the anchor
						// is reset after every pan.
						core.boardState.pan(x, y);
						core.viewMoved = true;
						core.onViewChanged(0);
						if (!core.gestureLogged) {
							core.gestureLogged = true;
							// The first pan or zoom of the core logs the event once, guarded by
							// gestureLogged.
							AdManager.getInstance().logEvent(5);
						}
					}
					postInvalidate();
					downX = event.getX();
					downY = event.getY();
				}
			}
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP || (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
				handler.removeMessages(0);
				activePointers = 0;
				pinchDisabled = false;
				// A tap needs no drag, a press shorter than 200 ms and no cancel.
				if (!dragging && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
						&& System.currentTimeMillis() - downTime < 200) {
					core.onTap(downX,
							downY, false);
				}
				core.gestureActive = false;
				BannerAdManager.instance.ready = true;
				if (core.initialized)
					core.onViewChanged(2);
				postInvalidate();
				return true;
			}
		}
		else if (event.getPointerCount() > 1) {
			// Any multi-finger contact counts as dragging, so lifting back to one finger can never
			// register as a tap.
			dragging = true;
			if (((event.getAction()) & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
				handler.removeMessages(0);
				// A pinch starts only when the second finger joins a single one; a third finger
				// disables pinch zoom until all fingers are up.
				if (activePointers == 1) {
					pinchCenterX = (event.getX(0) + event.getX(1)) / 2;
					pinchCenterY = (event.getY(0) + event.getY(1)) / 2;
					float x = event.getX(0) - event.getX(1);
					float y = event.getY(0) - event.getY(1);
					pinchDistSq = x * x + y * y;
				}
				else
					pinchDisabled = true;
				activePointers = event.getPointerCount();
			}
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && !pinchDisabled) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				float distSq = x * x + y * y;
				// The squared distances give the square of the spread factor, so its root is the
				// zoom: 100 px apart becoming 150 px gives 22500 / 10000 = 2.25 and a zoom of 1.5.
				float ratio = distSq / pinchDistSq;
				if (ratio != 1) {
					float oldScale = core.boardState.scale;
					float zoom = (float) Math.sqrt(ratio);
					if (core.initialized) {
						core.viewMoved = true;
						core.boardState.zoomAt(zoom, pinchCenterX, pinchCenterY);
						core.onViewChanged(1);
						if (!core.gestureLogged) {
							core.gestureLogged = true;
							AdManager.getInstance().logEvent(5);
						}
					}
					if (!core.gestureActive && oldScale != core.boardState.scale)
						core.gestureActive = true;
					postInvalidate();
					// Storing the new distance makes every move apply only the change since the
					// last move.
					pinchDistSq = distSq;
				}
			}
			if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
				final int pointerIdx = event.getActionIndex();
				// Going from three pointers to two restarts the pinch from the two that stay.
				if (event.getPointerCount() == 3) {
					for (int i = 0, j = 0; i < 3; i++) {
						if (i != pointerIdx) {
							touchXs[j] = event.getX(i);
							touchYs[j] = event.getY(i);
							j++;
						}
					}
					pinchCenterX = (touchXs[0] + touchXs[1]) / 2;
					pinchCenterY = (touchYs[0] + touchYs[1]) / 2;
					float x = touchXs[0] - touchXs[1];
					float y = touchYs[0] - touchYs[1];
					pinchDistSq = x * x + y * y;
				}
				else if (event.getPointerCount() == 2) {
					for (int i = 0, j = 0; i < 2; i++) {
						if (i != pointerIdx) {
							touchXs[j] = event.getX(i);
							touchYs[j] = event.getY(i);
							j++;
						}
					}
					downX = touchXs[0];
					downY = touchYs[0];
				}
				activePointers--;
			}
		}
		return true;
	}
	/**
	 * Cleared by setVisible(false), which makes onTouchEvent ignore all input.
	 */
	public boolean touchEnabled = true;

	/** Shows the board ready for play: touch is enabled again after the intro zoom. */
	public void setVisible(boolean visible) {
		touchEnabled = visible;
		postInvalidate();
	}

	/**
	 * Rechecks the size against the board state and relays out only if it changed.
	 */
	public final void refresh() {
		checkSize();
	}
}
