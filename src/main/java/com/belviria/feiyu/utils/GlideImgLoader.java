/*
 * Loads images into ImageViews with Glide and renders a WebView into a Bitmap. Each loader builds
 * a RequestOptions holding only a placeholder, shown until the load finishes, and passes a URL
 * string or a local File to Glide. The overloads differ only in source type and placeholder, and
 * show and showHead have identical bodies.
 */
package com.belviria.feiyu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belviria.feiyu.R;

import java.io.File;

/**
 * 图片用glide显示
 */

public class GlideImgLoader {

    public static void show (Context context , ImageView imageView , String url){
        RequestOptions requestOptions=new RequestOptions().placeholder(R.color.line);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }
    /**
     * Uses the images_advantage image as placeholder, where the plain loaders use the line colour.
     */
    public static void showAdHit (Context context , ImageView imageView , String url){
        RequestOptions requestOptions=new RequestOptions().placeholder(R.mipmap.images_advantage);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Loads from a local file with the splash image as placeholder.
     */
    public static void showAdverting (Context context , ImageView imageView , File IconFile){
        RequestOptions requestOptions=new RequestOptions().placeholder(R.mipmap.splash);
        Glide.with(context).load(IconFile).apply(requestOptions).into(imageView);
    }

    public static void showHead (Context context , ImageView imageView , String url){
        RequestOptions requestOptions=new RequestOptions().placeholder(R.color.line);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void show (Context context , ImageView imageView , File IconFile){
        RequestOptions requestOptions=new RequestOptions().placeholder(R.color.line);
        Glide.with(context).load(IconFile).apply(requestOptions).into(imageView);
    }

    public static void showHead (Context context , ImageView imageView , File IconFile){
        RequestOptions requestOptions=new RequestOptions().placeholder(R.color.line);
        Glide.with(context).load(IconFile).apply(requestOptions).into(imageView);
    }

    /**
     * webview生成bitmap
     */
    public static Bitmap screenshot(WebView view) {
        // Measuring with UNSPECIFIED in both directions lets the WebView report its full content
        // size rather than its on-screen size, and layout then applies that size so draw covers
        // everything.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 x 6000 px page needs about 25.9 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 画布的高宽，就是bitmap的高宽
        Paint paint = new Paint();
        int canvasBottom = bitmap.getHeight();
        canvas.drawBitmap(bitmap, 0, canvasBottom, paint);
        // Paints the laid-out WebView onto the canvas backed by bitmap, which is returned filled.
        view.draw(canvas);
        return bitmap;
    }
}
