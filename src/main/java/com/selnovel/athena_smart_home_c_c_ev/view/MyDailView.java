/*
 * Draws a dial: a 270-degree base arc, a progress arc whose sweep follows perDegree, an icon at
 * each lower end of the arc, a large centred number with a unit sign and a caption, and a small
 * icon near the bottom. Colours, stroke width and perDegree come from XML attributes read once in
 * the constructor. onDraw records each icon's size. onTouchEvent uses those sizes with the same
 * position formulas to hit-test a finger lift, notify the listener, step perDegree by 10 and
 * redraw. A tap is therefore recognised only after at least one draw.
 */
package com.selnovel.athena_smart_home_c_c_ev.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnovel.athena_smart_home_c_c_ev.R;

public class MyDailView extends View {

    /**
     * 画笔
     */
    private Paint paint = new Paint();
    /**
     * View的实际宽高
     */
    private int width, height;
    /**
     * 线的宽度与高度
     */
    private final float default_line_width = 2, default_line_height = 2;
    private float lineWidth, lineHeight;
    private final int default_stoke_width = 2;
    private float stokeWidth;
    /**
     * The progress value drives the arc sweep at 2.7 degrees per unit. Taps move it in steps of
     * 10, so starting from the default 10 it stays between 10 and 100.
     */
    private int perDegree;
    private int minDegree;


    private final int default_stoke_color = getResources().getColor(R.color.color_white);
    private final int default_line_color = getResources().getColor(R.color.color_text_gray);
    private final int default_unline_color = getResources().getColor(R.color.colorAccent);
    private int stokeColor, lineColor, unlineColor;


    /**
     * 中心点x，y
     */
    private int centerX, centerY;


    private final int default_per_degree = 10;
    private final int default_min_degree = 1;

    private int rightDrawWidth, rightDrawHeight;
    private int leftDrawWidth, leftDrawHeight;

    public MyDailView(Context context) {
        this(context, null);
    }

    public void initView() {

    }

    public MyDailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to its default field when absent from XML, and the array is
        // recycled straight after reading, as TypedArray requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyDailView);
        initTypeArrays(typedArray);
        typedArray.recycle();

    }

    private void initTypeArrays(TypedArray typedArray) {
        stokeColor = typedArray.getColor(R.styleable.MyDailView_stoke_color, default_stoke_color);
        lineColor = typedArray.getColor(R.styleable.MyDailView_line_color, default_line_color);
        unlineColor = typedArray.getColor(R.styleable.MyDailView_unline_color, default_unline_color);

        stokeWidth = typedArray.getDimension(R.styleable.MyDailView_stoke_width, default_stoke_width);
        lineWidth = typedArray.getDimension(R.styleable.MyDailView_line_width, default_line_width);
        lineHeight = typedArray.getDimension(R.styleable.MyDailView_line_height, default_line_height);

        perDegree = typedArray.getInt(R.styleable.MyDailView_per_degree, default_per_degree);
        minDegree = typedArray.getInt(R.styleable.MyDailView_min_degree, default_min_degree);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions go through the same rule, so an unconstrained view measures 200 x 200
        // px.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureWidth(heightMeasureSpec));

        // The geometry fields take the raw spec sizes, independent of the values just passed to
        // setMeasuredDimension.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        centerX = width / 2;
        centerY = height / 2;

    }

    private final static int DEFAULT_SIZE = 200;

    /**
     * EXACTLY uses the given size and UNSPECIFIED returns 200. AT_MOST caps the size at 200, so a
     * limit of 500 gives 200 and a limit of 150 gives 150.
     */
    private int measureWidth(int mesureSpec) {
        int specMode = MeasureSpec.getMode(mesureSpec);
        int specSize = MeasureSpec.getSize(mesureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.AT_MOST:
                return Math.min(DEFAULT_SIZE, specSize);
            case MeasureSpec.UNSPECIFIED:
                return DEFAULT_SIZE;

        }
        return DEFAULT_SIZE;
    }


    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stokeWidth);
        paint.setAntiAlias(true);
        paint.setColor(stokeColor);

        // The box is inset 10% on each side, so the arc's horizontal radius is 0.4 * width, the
        // same factor used to place the icons and the hit boxes.
        RectF mArcRectF = new RectF(
                (float) (width * 0.1),
                (float) (height * 0.1),
                (float) (width * 0.9),
                (float) (height * 0.9)
        );



        // 画小圆
        canvas.rotate(90, centerX, centerY);//顺时针
        // With the canvas turned 90 degrees about the centre, start angle 45 lands at 135 on
        // screen. The 270-degree sweep therefore runs clockwise from lower left over the top to
        // lower right, leaving the bottom quarter open.
        canvas.drawArc(mArcRectF, 45, 270, false, paint);
        // The progress arc uses the default colour rather than stokeColor and sweeps perDegree *
        // 2.7 degrees. A value of 100 fills all 270 degrees, and the default 10 draws 27.
        paint.setColor(default_stoke_color);
        //画小圆的进图圈
        canvas.drawArc(mArcRectF, 45, perDegree * 2.7f, false, paint);
        // Undoes the rotation so the icons and text below are placed in unrotated coordinates.
        canvas.rotate(-90, centerX, centerY);


        //右方圆点
        Bitmap bitPoint = BitmapFactory.decodeResource(getResources(), R.drawable.condition_add);

        // These sizes are kept for onTouchEvent, whose hit boxes must match this placement, and
        // they stay 0 until the first draw. The icon straddles the arc end at 0.4 * width * sin
        // 45, about 0.283 * width right of and below the centre. Integer division happens first,
        // so a 50px-wide icon shifts 50/4*3 = 36px left.
        rightDrawWidth = bitPoint.getWidth();
        rightDrawHeight = bitPoint.getHeight();
        canvas.drawBitmap(bitPoint,
                centerX + 0.4f * width * (float) Math.sin(Math.PI / 4) - bitPoint.getWidth() / 4 * 3,
                centerY + 0.4f * width * (float) Math.sin(Math.PI / 4) - bitPoint.getHeight() / 4, null);

        //左方圆点
        Bitmap bitPoint2 = BitmapFactory.decodeResource(getResources(), R.drawable.subtract);
        // Mirrors the right icon at the lower-left end of the arc, shifted a quarter of its size
        // left and up.
        leftDrawWidth = bitPoint2.getWidth();
        leftDrawHeight = bitPoint2.getHeight();
        canvas.drawBitmap(bitPoint2,
                centerX - 0.4f * width * (float) Math.sin(Math.PI / 4) - bitPoint2.getWidth() / 4,
                centerY + 0.4f * width * (float) Math.sin(Math.PI / 4) - bitPoint2.getHeight() / 4, null);

        // 画degree
        String degree = "22";
        // The number shown is the fixed string above, drawn centred at text size 200 with its
        // baseline 49px below the centre.
        paint.setColor(default_stoke_color);
        paint.setStyle(Paint.Style.FILL); // 设置绘制模式为填充
        paint.setTextSize(200f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(10f);
        canvas.drawText(degree,
                centerX,
                centerY + 49,
                paint);

        // 画C
        int diswidth = (int) paint.measureText(degree);
        // Metrics are taken at size 200, where top is negative and bottom positive, so the height
        // computed below is the large number's full line height.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int top = centerY + fm.top;
        int bottom = centerY + fm.bottom;
        // This local height hides the field of the same name for the rest of onDraw, so the
        // caption and the bottom icon's y position are based on the text height, not the view
        // height.
        int height = bottom - top;
        paint.setTextSize(50f);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(5f);
        String string2 = "\u2103";
        // The unit sign is drawn left-aligned at half the number's measured width right of the
        // centre, which puts it just after the centred number.
        canvas.drawText(string2,
                centerX + diswidth / 2,
                centerY - height / 2 + 80,
                paint);
        // 画室内温度
        paint.setTextSize(40f);
        paint.setTextAlign(Paint.Align.CENTER);
        String string3 = "\u5ba4\u5185\u6e29\u5ea6";
        // The caption is drawn centred, half a text height below the centre, under the number.
        canvas.drawText(string3,
                centerX,
                centerY + height / 2,
                paint);


        // 画底部图标
        canvas.drawBitmap(bitPoint2, width * 0.8f, height * 0.8f, null);
        // The bitmap is recycled only after its second use as the bottom icon, and it is decoded
        // again on the next draw.
        bitPoint2.recycle();



    }


    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        // Only ACTION_UP is acted on. Returning true for every event, including ACTION_DOWN, is
        // what keeps the later ACTION_UP coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The side is picked by centreX first. Each hit box repeats the drawBitmap
                // position formula, extended by the stored icon size, so a placement change in
                // onDraw needs the same change here.
                if (currentX < centerX) {
                    if (
                            (currentX >= (centerX - 0.4f * width * (float) Math.sin(Math.PI / 4) - leftDrawWidth / 4)) &&
                                    (currentX <= (centerX - 0.4f * width * (float) Math.sin(Math.PI / 4) - leftDrawWidth / 4) + leftDrawWidth) &&
                                    (currentY >= centerY + 0.4f * width * (float) Math.sin(Math.PI / 4) - leftDrawHeight / 4) &&
                                    (currentY <= (centerY + 0.4f * width * (float) Math.sin(Math.PI / 4) - leftDrawHeight / 4) + leftDrawHeight)
                            ) {
                        // clickListener is called without a null check, so
                        // setOnButtonClickListener must be called before a tap lands on either
                        // icon. The listener runs before perDegree changes.
                        clickListener.onLeftButtonClick();
                        // Lowers the value only from above 10: 20 becomes 10, and 10 stays as it
                        // is.
                        if (perDegree > 10) {
                            perDegree -= 10;
                        }
                        invalidate();
                    }
                } else {
                    if (
                            (currentX >= (centerX + 0.4f * width * (float) Math.sin(Math.PI / 4) - rightDrawWidth / 4 * 3)) &&
                                    currentX <= (centerX + 0.4f * width * (float) Math.sin(Math.PI / 4) + rightDrawWidth / 4) &&
                                    (currentY >= centerY + 0.4f * width * (float) Math.sin(Math.PI / 4) - rightDrawHeight / 4) &&
                                    (currentY <= (centerY + 0.4f * width * (float) Math.sin(Math.PI / 4) - rightDrawHeight / 4) + rightDrawHeight)
                            ) {
                        clickListener.onRightButtonClick();
                        // Raises the value only from below 100: 90 becomes 100, and 100 stays as
                        // it is.
                        if (perDegree < 100) {
                            perDegree += 10;
                        }
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }


    public void setOnButtonClickListener(MyDailViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MyDailViewClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * Set by setOnButtonClickListener and null until then.
     */
    private MyDailViewClickListener clickListener;

}
