/*
 * Builds WeChat share requests for a file, text, a web page or an image, and sends each through
 * the static IWXAPI in mAPI. getApi must run before any instance share method, because those call
 * mAPI.sendReq directly and never create it. Web page and image shares first load a bitmap
 * asynchronously through ImageUtils and send only from the success callback, so a failed load only
 * logs. changeColor flattens transparency onto white for image shares.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class WxComponent {

    public static IWXAPI mAPI;

    public static IWXAPI getApi(Context mContext) {
        // Creates and registers the API on the first call and returns that same instance
        // afterwards, so later contexts are ignored.
        if (mAPI == null) {
            mAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
            mAPI.registerApp("YOUR_WECHAT_APP_ID");
            return mAPI;
        }
        return mAPI;
    }


    /**
     * Reads the whole file into memory one byte at a time. Any exception, such as a missing file,
     * prints the stack trace and returns null.
     */
    public static byte[] inputStreamToByte(String file) {
        try {
            FileInputStream input = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int n = 0;
            while (-1 != (n = input.read())) {
                output.write(n);
            }
            byte[] buffer = output.toByteArray();
            output.close();
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void ShareFileToWeiXin(String title, String path) {
        ILog.d(path);
        WXFileObject fileObject = new WXFileObject();

        // A null from inputStreamToByte leaves fileData null while filePath is still set.
        fileObject.fileData = inputStreamToByte(path);
        fileObject.filePath = path;

        WXMediaMessage msg = new WXMediaMessage(fileObject);

        msg.title = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike the other share methods, the transaction is bare milliseconds, and the scene
        // below is fixed to a chat session rather than chosen by a flag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // SendMessageToWX.Req.WXSceneTimeline 代表发送到朋友圈，WXScene.SESSION代表发送到聊天界面
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // 调用api接口发送数据到微信
        mAPI.sendReq(req);

    }

    /**
     * 即时分享
     *
     * @param text
     * @param title
     */
    public void sendText(String text, String title, boolean isFriend) {

        //初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        //用 WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // 发送文本类型的消息时，也可以指定标题 title 和 描述 description ，但这两个参数并非必填的
        msg.description = text;
        msg.title = title;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // true sends to a chat session and false to the timeline; sendWebPage and shareToWXImage
        // make the same choice.
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口，发送数据到微信
        mAPI.sendReq(req);
    }


    public void sendWebPage(String webpageUrl, String title, String description, boolean isFriend) {

        WXWebpageObject wpo = new WXWebpageObject();
        wpo.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(wpo);
        msg.title = title;
        msg.description = description;
        // The thumbnail URL is the stored "ossaddress" value followed by a fixed image path.
        String thumbUrl = SpManager.getString("ossaddress",null)+ "/upload/img/cav.png";
        ImageUtils.loadThumbBitmap(thumbUrl,new ImageUtils.saveBitmapCallBack() {
            @Override
            public void onSaveSuccess(Bitmap p) {

                ILog.d("成功了");

                // Scaled to 100x100 before p is recycled, because a recycled bitmap can no longer
                // be read. The request is built only in this callback, so nothing is sent when
                // loading fails.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(p, 100, 100, true);

                msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);

                p.recycle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;


                mAPI.sendReq(req);
            }

            @Override
            public void onFailure(int code,String msg) {
                ILog.d(code+"---"+msg);

            }
        });



    }



    public void shareToWXImage( boolean isFriend, String imgPath){
       ImageUtils.loadThumbBitmap(imgPath, new ImageUtils.saveBitmapCallBack() {
            @Override
            public void onSaveSuccess(Bitmap p) {
                WXMediaMessage msg = new WXMediaMessage();
                // changeColor and the scaling below both read p, so they must run before
                // p.recycle.
                msg.mediaObject = new WXImageObject(changeColor(p));
                Bitmap bitmap = Bitmap.createScaledBitmap(p, 100, 100, true);
                p.recycle();
                msg.thumbData = ImageUtils.bmpToByteArray(bitmap, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                mAPI.sendReq(req);
            }

            @Override
            public void onFailure(int code,String msg) {
                ILog.d(code+"---"+msg);

            }
        });
    }


    // 将每个像素按透明度与白色混合，去掉透明背景
    public static Bitmap changeColor(Bitmap oldBitmap) {

        // Null input returns null. Pixels are read row by row, so index i equals y*width+x. The
        // new ARGB_8888 bitmap is fully opaque, because getMixtureWhite builds each pixel with
        // Color.rgb.
        if(oldBitmap == null){
            return null;
        }
        int oldX = oldBitmap.getWidth();
        int oldY = oldBitmap.getHeight();
        int i = 0;
        int[] colors = new int[oldX * oldY];
        for (int y = 0; y < oldY; y++) {
            for (int x = 0; x < oldX; x++) {
                int color = oldBitmap.getPixel(x, y);

                int mixture = getMixtureWhite(color);
                colors[i++] = mixture;
            }
        }

        return Bitmap.createBitmap(colors, oldX, oldY, Bitmap.Config.ARGB_8888);
    }


    private static int getMixtureWhite(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Each channel is blended with white by the pixel's own alpha, and the alpha itself is
        // dropped.
        r = getSingleMixtureWhite(r, a);
        g = getSingleMixtureWhite(g, a);
        b = getSingleMixtureWhite(b, a);
        return Color.rgb(r, g, b);
    }

    private static int getSingleMixtureWhite(int color, int alpha) {
        // Linear blend toward white: alpha 255 keeps the channel and alpha 0 gives 255. Channel
        // 200 at alpha 128 gives 200*128/255 = 100, plus 127, which is 227.
        int newColor = (color * alpha / 255) + 255 - alpha;
        if (newColor > 255) {
            newColor = 255;
        }
        return newColor;
    }


    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, so "text" becomes "text" followed by the
        // count; a null type gives the bare count. Two calls with one type in the same millisecond
        // return equal values.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
