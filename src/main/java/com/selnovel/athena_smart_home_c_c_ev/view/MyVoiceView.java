/*
 * Draws a round voice-input button as blurred circle outlines around a centred status label, and
 * pulses an inner ring while listening. A handler message that reposts itself every 20 ms advances
 * a counter and invalidates the view, and onDraw turns that counter into the ring's radius.
 * Callers start or stop listening with startAnimation, feed input levels through setVolume to
 * speed the pulse and add outer rings, and pick the idle label with setRecgnize. The attach and
 * detach hooks restart or cancel the pending tick.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class MyVoiceView extends View {
	private boolean isStart;
	/**
	 * Pulse progress as a percent of the gap between the base ring and the edge; the handler
	 * bounces it between about 1 and just over 100.
	 */
	private int firstCount = 1;
	private int cirRadius;
	private int blurMaskFilterWidth = 10;
	private Paint mPaint;
	/**
	 * Amount added to or taken from firstCount on each tick, so a larger value makes the pulse
	 * faster.
	 */
	private int volumeSpeed = 2;

	private boolean hasVoice;
	private final int CIRCLE_WIDTH = 5;
	private final int CIRCLE_COLOR = -16762121;
	private final int TEXT_COLOR = getResources().getColor(R.color.color_white);
	private final int TEXT_SIZE= 28;

	public MyVoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyVoiceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVoiceView(Context context) {
		super(context);
	}
	{
		width = 0;
		height = 0;
		isStart = false;
		hasVoice = false;
		isRecgnize = false;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	/**
	 * Starting posts the first tick, which then reposts itself. Stopping shows the recognizing
	 * label, and the next tick sees isStart false and ends the loop.
	 */
	public void startAnimation(boolean isstart) {
		this.isStart = isstart;
		if(isstart) {
			handler.sendEmptyMessage(1);
		} else {
			hasVoice = false;
			setRecgnize(true);
		}
	}


	private boolean isRecgnize;
	public void setRecgnize(boolean isRecgnize) {
		this.isRecgnize = isRecgnize;
		invalidate();
	}

	/**
	 * Only levels above 50 count as voice. While the step is below 10, each loud sample adds
	 * volume/10 to it: from 2, a level of 60 gives 8, and a second such sample gives 14, which is
	 * kept. Quiet input resets the step to 2.
	 */
	public void setVolume(double volume) {
		if(volume > 50) {
			hasVoice = true;
			blurMaskFilterWidth = 15;
			if(volumeSpeed < 10) {
				volumeSpeed = (int) (volumeSpeed + volume / 10);
			}
		} else {
			hasVoice = false;
			blurMaskFilterWidth = 15;
			volumeSpeed = 2;
		}
	}
	private int width;
	private int height;
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// BlurMaskFilter is not applied with hardware acceleration, so drawing uses a software
		// layer.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(CIRCLE_WIDTH);
		mPaint.setColor(CIRCLE_COLOR);
		mPaint.setMaskFilter(new BlurMaskFilter(blurMaskFilterWidth, BlurMaskFilter.Blur.SOLID));
		// The radius comes from the width only; a width of 300 gives cirRadius 150, base ring p1
		// 105 and pulse range p2 45.
		cirRadius = (int) (width / 2);
		int p1 = (int) (cirRadius * 7 / 10);
		int p2 = (int) (cirRadius * 3 / 10);
		canvas.drawCircle(width / 2, height / 2, p1, mPaint);
		if(isStart) {
			// With firstCount 50, firstAdd is 22.5, so the pulsing ring is drawn at radius 105 +
			// 22.5 - 10 = 117.5.
			float firstAdd = p2 * firstCount / 100.0f;
			canvas.drawCircle(width / 2, height / 2, p1+firstAdd-10.0f, mPaint);
			if(hasVoice) {
				canvas.drawCircle(width / 2, height / 2, cirRadius-30, mPaint);
				canvas.drawCircle(width / 2, height / 2, cirRadius-15, mPaint);
			}
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(TEXT_COLOR);
			mPaint.setTextSize(TEXT_SIZE);

			String text = "倾听中..";
			Paint.FontMetrics metric = mPaint.getFontMetrics();
			//根据结果计算绘制基线
			float baseline = height/2 - (metric.ascent + metric.descent) / 2;
			//画文字
			canvas.drawText(text, width / 2 - mPaint.measureText(text) / 2.0f, baseline, mPaint);
		} else {
			String text = "";
			int p3 = 0;
			if(isRecgnize) {
				text = "识别中..";
			} else {
				// The icon is decoded again on every idle draw.
				Bitmap voiceWrite = BitmapFactory.decodeResource(getResources(), R.drawable.voice_write);
				canvas.save();
				// Scaling is about the origin, so the bitmap's left edge at width/2 lands at 0.35
				// of the width on screen.
				canvas.scale(0.7f, 0.7f);
				canvas.drawBitmap(voiceWrite, width / 2, height / 2 - 0.2f * voiceWrite.getHeight(), mPaint);
				canvas.restore();
				text = "点击说话";
				// Moves the idle label down by half the unscaled icon height so it sits below the
				// icon.
				p3 = voiceWrite.getHeight() / 2;
			}
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(TEXT_COLOR);
			mPaint.setTextSize(TEXT_SIZE);
			Paint.FontMetrics metric = mPaint.getFontMetrics();
			//根据结果计算绘制基线
			float baseline = height/2 - (metric.ascent + metric.descent) / 2 + p3;
			//画文字
			canvas.drawText(text, width / 2 - mPaint.measureText(text) / 2.0f, baseline, mPaint);

		}
	}

	private boolean isAdd = true;
	private boolean isReduce;
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Each tick counts up by the step, and once the count passes 100 it counts down until
			// it reaches 1 or less, then reverses. With step 2, the count runs 3, 5, … 101, then
			// falls again. Ticks stop once isStart is false.
			if(isStart && msg.what == 1) {
				invalidate();
				if(firstCount <= 0) {
					firstCount = 1;
				}
				if(firstCount > 0 && isAdd) {
					firstCount += volumeSpeed;
				}
				if(firstCount > 100 || isReduce) {
					isAdd = false;
					isReduce = true;
					firstCount -= volumeSpeed;
					if(firstCount <= 1) {
						isAdd = true;
						isReduce = false;
					}
				}
				handler.sendEmptyMessageDelayed(1, 20);
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(isStart) {
			// Any queued tick is cleared first so that only one loop runs after reattaching.
			handler.removeMessages(1);
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the pending tick so the loop stops redrawing a detached view.
		handler.removeMessages(1);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both sides use the same sizing rule, while onDraw uses the raw spec sizes stored here.
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureWidth(heightMeasureSpec));
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
	}


	/**
	 * EXACTLY uses the given size, AT_MOST caps it at 300, and any other mode gives 300.
	 */
	private int measureWidth(int mesureSpec) {
		int result = 0;
		int defaultDiameter = 300;
		int spceMode = MeasureSpec.getMode(mesureSpec);
		int specSize = MeasureSpec.getSize(mesureSpec);
		if(spceMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if(spceMode == MeasureSpec.AT_MOST){
			result = Math.min(defaultDiameter, specSize);
		} else {
			result = defaultDiameter;
		}
		return result;
	}
}
