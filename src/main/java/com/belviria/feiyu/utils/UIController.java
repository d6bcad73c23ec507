/*
 * Gathers static helpers that turn a screen change or a system action into an Intent and start it
 * from the given Context. Each in-app helper packs its arguments into a Bundle, most under the key
 * "value" (a few use "url", "code", "title" or "imgUrl"), so the target screen must read the same
 * key with the same type. Helpers that cast the context to Activity need an Activity caller, and
 * those using startActivityForResult deliver the answer to that caller's onActivityResult with the
 * given request code. onBack is the return half: a screen opened for result hands a Serializable
 * back and closes. The only shared state read is the pair of global agent fields used by the
 * camera helper.
 */
package com.belviria.feiyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.brivovan.phonenumer.general.CGlobal;
import com.belviria.feiyu.base.WebViewActivity;
import com.belviria.feiyu.bean.PostExpressageDetailBean;
import com.belviria.feiyu.bean.PutawayPackageBean;
import com.belviria.feiyu.ui.expressage.ExpressageDetailActivity;
import com.belviria.feiyu.ui.expressage.ImageActivity;
import com.belviria.feiyu.ui.expressage.MoveExpressageActivity;
import com.belviria.feiyu.ui.expressage.ReturnExpressageActivity;
import com.belviria.feiyu.ui.home.AddPostExpressageActivity;
import com.belviria.feiyu.ui.home.GetParcelActivity;
import com.belviria.feiyu.ui.home.NewPutOffStorageActivity;
import com.belviria.feiyu.ui.home.NewPutOffStorageTakePhotoActivity;
import com.belviria.feiyu.ui.home.PhotoPutOffStorageActivity;
import com.belviria.feiyu.ui.home.PickupCodePrintActivity;
import com.belviria.feiyu.ui.home.PostExpressageApplyActivity;
import com.belviria.feiyu.ui.home.PostExpressageDetailActivity;
import com.belviria.feiyu.ui.home.PutInListActivity;
import com.belviria.feiyu.ui.home.PutawayActivity;
import com.belviria.feiyu.ui.home.SelectStyleActivity;
import com.belviria.feiyu.ui.login.ForgetPsdActivity;
import com.belviria.feiyu.ui.mine.RechargeActivity;
import com.belviria.feiyu.ui.mine.SchoolVideoActivity;

import java.io.Serializable;

/**
 * 页面跳转逻辑控制类
 *
 */

public class UIController {


    /**
     * 跳转活动
     * @param context
     * @param tClass
     */
    public static void toOtherActivity(Context context, Class tClass){
        // Starts the given class with a bare explicit intent: no extras and no result expected.
        Intent intent=new Intent(context,tClass);
        context.startActivity(intent);
    }

    /**
     * 跳转到摄像头
     * @param context
     * @param outputFilePath
     * @param requestCode
     */
    public static void toCameraActivity(Context context, String outputFilePath,int requestCode,int selectNum){
        // Opens the camera screen for a result, so the picture goes to outputFilePath and control
        // comes back to the calling Activity's onActivityResult with requestCode; the context must
        // therefore be an Activity.
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,outputFilePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,CameraActivity.CONTENT_TYPE_GENERAL);
        // Agent name and link man are copied from the global CGlobal fields at call time, so those
        // fields must already be set; selectNum is passed through unchanged.
        intent.putExtra("AgentName", CGlobal.AgentName);
        intent.putExtra("LinkMan", CGlobal.LinkMan);
        intent.putExtra("selectNum",selectNum);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * 到邮件
     * @param context
     * @param orderNumber
     */
    public static void toEmail(Context context,String orderNumber){
        // Builds a plain-text share intent whose body is orderNumber and shows the system chooser,
        // so the user may pick any app that accepts ACTION_SEND, not only mail apps.
        Intent data=new Intent(Intent.ACTION_SEND);
        data.putExtra(Intent.EXTRA_EMAIL, "");
        data.putExtra(Intent.EXTRA_TEXT, orderNumber);
        data.setType("text/plain");
        context.startActivity(Intent.createChooser(data, ""));
    }

    /**
     * 到通讯录
     * @param context
     */
    public static void toContact(Context context){
        // Opens the system insert-contact screen with no name or number filled, only the phone
        // type preset to work.
        Intent intent = new Intent(
                ContactsContract.Intents.Insert.ACTION);
        intent.setType("vnd.android.cursor.item/person");
        intent.setType("vnd.android.cursor.item/contact");
        // Each setType call replaces the type set before it, so only the RawContacts content type
        // is on the intent when it starts.
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        context.startActivity(intent);
    }

    /**
     * 到拨号
     * @param context
     * @param contact
     */
    public static void toCall(Context context,String contact){
        // An empty number stops here with a long toast, and no intent is started.
        if (ValidationUtils.isEmpty(contact)){
            DialogUtils.showLongToast(context,"手机号为空");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, e.g. contact "123" gives
        // the URI "tel:123"; the user still has to press call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + contact)));
    }

    /**
     * 到短信
     * @param context
     * @param orderNumber
     * @param title
     */
    public static void toSms(Context context,String orderNumber,String title){
        // The orderNumber argument is the recipient address, so "123" becomes "smsto:123", and
        // title is prefilled as the message text through the sms_body extra.
        Uri uri = Uri.parse("smsto:" + orderNumber);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.putExtra("sms_body", title);
        context.startActivity(it);
    }

    /**
     * 到拍照入库
     * @param context
     */
    public static void toTakePhotoActivity(Context context){
        // The bundle is empty, so the photo storage screen starts with no extras.
        Bundle data = new Bundle();
        Intent intent = new Intent(context,PhotoPutOffStorageActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * 选择写入或者拍照
     * @param context
     * @param value
     */
    public static void toSelectStyleActivity(Context context,String value){
        // Here "value" holds a String, while the two storage helpers below put a boolean under the
        // same key, so each target screen must read it with its own type.
        Intent intent=new Intent(context,SelectStyleActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("value",value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 填写入库
     * @param context
     * @param value
     */
    public static void toNewPutOffStorageActivity(Context context,boolean value){
        // Starts the fill-in storage screen with the boolean flag under "value".
        Intent intent=new Intent(context,NewPutOffStorageActivity.class);
        Bundle bundle=new Bundle();
        bundle.putBoolean("value",value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 拍照入库
     * @param context
     * @param value
     */
    public static void toNewPutOffStorageTakePhotoActivity(Context context,boolean value){
        // Same shape as the fill-in helper, but for the photo-driven storage screen.
        Intent intent=new Intent(context,NewPutOffStorageTakePhotoActivity.class);
        Bundle bundle=new Bundle();
        bundle.putBoolean("value",value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳转打印界面
     * @param context
     */
    public static void toPickupCodePrintActivity(Context context){
        // The cast below makes this helper require an Activity; a plain Context fails with
        // ClassCastException before anything starts.
        Intent intent=new Intent(context,PickupCodePrintActivity.class);
        ((Activity)context).startActivity(intent);
    }

    /**
     * 取件
     * @param context
     * @param value
     */
    public static void toGetParcelActivity(Context context,String value){
        Intent intent=new Intent(context,GetParcelActivity.class);
        Bundle bundle=new Bundle();
        // The argument goes under "url" rather than "value", so GetParcelActivity must read that
        // key.
        bundle.putString("url",value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 上架信息
     * @param context
     * @param value
     */
    public static void toPutawayActivity(Context context,String value){
        // Passes the string under "value"; the cast below requires an Activity context.
        Intent intent=new Intent(context,PutawayActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("value",value);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

    /**
     * 上架详情
     * @param context
     * @param bean
     */
    public static void toRExpressageDetailActivity(Context context,PutawayPackageBean.PackageBean bean){
        // Passes the package bean as a Serializable under "value", so the bean and everything it
        // holds must be serializable or the launch throws when the extras are written.
        Intent intent = new Intent(context, ExpressageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value",bean);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }


    /**
     * 图片详情
     * @param context
     * @param bean
     */
    public static void toImageActivity(Context context,PutawayPackageBean.PackageBean bean){
        // Same bean and key as the detail screen, sent to the image viewer instead.
        Intent intent = new Intent(context, ImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value",bean);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

    /**
     * 移位
     * @param context
     * @param bean
     */
    public static void toMoveExpressageActivity(Context context,PutawayPackageBean.PackageBean bean){
        // Hands the bean to the move screen under "value".
        Intent intent=new Intent(context,MoveExpressageActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("value",bean);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }


    /**
     * 上架退回
     * @param context
     * @param bean
     */
    public static void toReturnExpressageActivity(Context context,PutawayPackageBean.PackageBean bean){
        // Hands the bean to the return screen under "value".
        Intent intent=new Intent(context,ReturnExpressageActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("value",bean);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

    /**
     * 上架列表
     * @param context
     * @param value
     */
    public static void toPutInListActivity(Context context,String value){
        // Uses context.startActivity directly, so any Context works here.
        Intent intent=new Intent(context,PutInListActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("value",value);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 寄件申请
     * @param context
     * @param bean
     */
    public static void toPostExpressageApplyActivity(Context context,
                                                     PostExpressageDetailBean bean){
        // The bean travels as a Serializable under "value"; the detail helper below sends the same
        // bean type the same way to another screen.
        Intent intent=new Intent(context,PostExpressageApplyActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("value",bean);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

    /**
     * 寄件签约
     * @param context
     * @param bean
     */
    public static void toPostExpressageDetailActivity
    (Context context, PostExpressageDetailBean bean){
        Intent intent = new Intent(context,PostExpressageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value",bean);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

    /**
     * 跳转到添加寄件
     * @param context
     */
    public static void toAddPostExpressageActivity(Context context){
        // No extras; an Activity context is required by the cast.
        Intent intent = new Intent(context,AddPostExpressageActivity.class);
        ((Activity)context).startActivity(intent);
    }

    /**
     * 开启文件管理器
     * @param context
     * @param requestCode
     */
    public static void openSystemFile(Context context, int requestCode){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The cast and the launch are both inside the try, so a missing file picker
        // (ActivityNotFoundException) or a non-Activity context both end in the toast instead of a
        // crash.
        try {
            ((Activity)context).startActivityForResult(
                    intent,requestCode);
        } catch (Exception ex) {
            DialogUtils.showLongToast(context,"没有正确打开文件管理器");
        }
    }

    /**
     * 返回数据
     * @param context
     * @param value
     */
    public static void onBack(Context context,Serializable value){
        // Returns value to the screen that opened this one for result, where it is read back from
        // the "value" extra in onActivityResult.
        Intent intent= new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("value",value);
        // The result code is 0x65, i.e. 101, not RESULT_OK (-1), so callers must compare against
        // 0x65; setResult has to come before finish for the result to be delivered.
        intent.putExtras(bundle);
        ((Activity)context).setResult(0x65,intent);
        ((Activity)context).finish();
    }

    /**
     * 带资源返回
     * @param context
     * @param tClass
     * @param requestCode
     */
    public static void toOtherActivity(Context context, Class tClass,int requestCode){
        // Result-returning overload of toOtherActivity: the started screen's answer, e.g. from
        // onBack, reaches the caller's onActivityResult with requestCode.
        Intent intent=new Intent(context,tClass);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    /**
     * 忘记密码
     * @param context
     * @param value
     */
    public static void toForgetPsdActivity(Context context,int value){
        // The int goes under "code"; the recharge helper below uses the same key.
        Intent intent=new Intent(context,ForgetPsdActivity.class);
        Bundle data=new Bundle();
        data.putInt("code",value);
        intent.putExtras(data);
        context.startActivity(intent);
    }


    /**
     * 到充值
     * @param context
     * @param value
     */
    public static void toRechargeActivity(Context context,int value){
        // Same "code" key as the forgotten-password helper, but this one requires an Activity
        // context.
        Intent intent=new Intent(context,RechargeActivity.class);
        Bundle data=new Bundle();
        data.putInt("code",value);
        intent.putExtras(data);
        ((Activity)context).startActivity(intent);
    }



    /**
     * web界面
     * @param context
     * @param title
     * @param url
     */
    public static void toWebViewActivity(Context context,String title,String url){
        // Title and url are stored with putSerializable under "title" and "url"; Strings are
        // Serializable, so the web screen reads them back by those keys.
        Intent intent=new Intent(context,WebViewActivity.class);
        Bundle data=new Bundle();
        data.putSerializable("title",title);
        data.putSerializable("url",url);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * 到视频页面
     * @param context
     */
    public static void toVideoActivity(Context context,String title,String url,String imgUrl){
        // Sends title, url and imgUrl under keys of the same names to the video screen.
        Intent intent = new Intent(context,SchoolVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("title",title);
        bundle.putSerializable("url",url);
        bundle.putSerializable("imgUrl",imgUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 跳到应用设置界面
     * @param context
     */
    public static void toYingYSet(Context context){
        Intent localIntent = new Intent();
        // Opens the system app details page for the package named in the string, which is fixed
        // rather than taken from context, so the same page opens whatever context calls it.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.parse("package:" + "com.belviria.feiyu"));
        context.startActivity(localIntent);
    }

    /**
     * 打开系统的声音设置页面
     * @param context
     */
    public static void toSettingSound(Context context){
        Intent localIntent = new Intent();
        // This action string is the value of Settings.ACTION_SOUND_SETTINGS; the intent carries no
        // data.
        localIntent.setAction("android.settings.SOUND_SETTINGS");
        context.startActivity(localIntent);
    }
}
