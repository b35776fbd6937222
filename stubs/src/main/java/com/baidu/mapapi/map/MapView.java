// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry): a FrameLayout
// that holds a BaiduMap and draws no tiles, only a plain background, the markers (their icons
// standing on their positions), the user's own location and the info window view. A tap on a
// marker's icon goes to the map's OnMarkerClickListener. Optional +/- buttons change the zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xfff5f3ef;

    private final BaiduMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout mZoomControls;
    private InfoWindow mInfoWindow;
    private View mInfoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mMap = new BaiduMap(this);

        mZoomControls = new LinearLayout(context);
        mZoomControls.setOrientation(LinearLayout.VERTICAL);
        mZoomControls.addView(zoomButton(context, "+", 1));
        mZoomControls.addView(zoomButton(context, "-", -1));
        addView(mZoomControls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(Context context, String text, final int step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                float zoom = Math.max(3, Math.min(21, mMap.getMapStatus().zoom + step));
                mMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
            }
        });
        return button;
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onResume() {
        invalidate();
    }

    /** No tiles are loaded in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /** Drops everything on the map. */
    public void onDestroy() {
        mMap.clear();
    }

    void onMapChanged() {
        requestLayout();
        invalidate();
    }

    void showInfoWindowView(InfoWindow infoWindow) {
        if (mInfoView != null) {
            removeView(mInfoView);
        }
        mInfoWindow = infoWindow;
        mInfoView = infoWindow != null ? infoWindow.getView() : null;
        if (mInfoView != null) {
            if (mInfoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mInfoView.getParent()).removeView(mInfoView);
            }
            addView(mInfoView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mInfoView != null && mInfoWindow != null && mInfoWindow.getPosition() != null) {
            // Centred over the position, its bottom edge yOffset pixels below it.
            Point point = mMap.getProjection().toScreenLocation(mInfoWindow.getPosition());
            int width = mInfoView.getMeasuredWidth();
            int height = mInfoView.getMeasuredHeight();
            int x = point.x - width / 2;
            int y = point.y + mInfoWindow.getYOffset() - height;
            mInfoView.layout(x, y, x + width, y + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Projection projection = mMap.getProjection();
        float density = getResources().getDisplayMetrics().density;
        for (Overlay overlay : mMap.getOverlays()) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (icon != null) {
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
            } else {
                mPaint.setColor(0xffe53935);
                canvas.drawCircle(point.x, point.y - 8 * density, 8 * density, mPaint);
            }
        }
        MyLocationData location = mMap.getLocationData();
        if (mMap.isMyLocationEnabled() && location != null) {
            Point point = projection.toScreenLocation(new LatLng(location.latitude, location.longitude));
            MyLocationConfiguration configuration = mMap.getMyLocationConfiguration();
            if (configuration != null && configuration.customMarker != null && configuration.customMarker.getBitmap() != null) {
                Bitmap icon = configuration.customMarker.getBitmap();
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight() / 2f, null);
            } else {
                mPaint.setColor(0xffffffff);
                canvas.drawCircle(point.x, point.y, 9 * density, mPaint);
                mPaint.setColor(0xff2a82e4);
                canvas.drawCircle(point.x, point.y, 7 * density, mPaint);
            }
        }
    }

    /**
     * Only a tap does anything here: dragging and pinching never pan or zoom the map, unlike the
     * SDK's MapView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                Marker marker = markerAt(event.getX(), event.getY());
                if (marker != null) {
                    mMap.dispatchMarkerClick(marker);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The marker drawn last whose icon covers the point, or null. */
    private Marker markerAt(float x, float y) {
        Projection projection = mMap.getProjection();
        float density = getResources().getDisplayMetrics().density;
        List<Overlay> overlays = mMap.getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            float width = icon != null ? icon.getWidth() : 16 * density;
            float height = icon != null ? icon.getHeight() : 16 * density;
            if (x >= point.x - width / 2 && x <= point.x + width / 2 && y >= point.y - height && y <= point.y) {
                return marker;
            }
        }
        return null;
    }
}
