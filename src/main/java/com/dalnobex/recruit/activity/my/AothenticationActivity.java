/*
 * Lets the user take or choose a photo, crops it to a 300 by 300 square, saves it and uploads it,
 * then swaps the upload panel for a second panel once the server answers. Control runs as a chain
 * of activity results. The action sheet's listeners lead to results under request codes 0 and 1,
 * which both go into cropImage. cropImage relaunches under code 2, and code 2 feeds
 * saveCroppedAvatar, which starts the upload. The request manager's callbacks then reach
 * onRequestSuccess or onRequestError.
 */
package com.dalnobex.recruit.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnobex.recruit.activity.BaseActivity;
import com.dalnobex.recruit.picker.ActionSheetDialog;
import com.dalnobex.recruit.push.R;
import com.dalnobex.recruit.utils.ImageUtils;
import com.dalnobex.recruit.utils.ToastUtils;

import java.io.File;

public class AothenticationActivity extends BaseActivity implements View.OnClickListener {

    String TAG = "RegisterActivity";
    private String avatarPath;
    private Button uploadButton;
    private RelativeLayout uploadLayout;
    private LinearLayout initialLayout;
    /**
     * Selects the branch in onRequestSuccess; nothing in this class changes it from 0, so every
     * successful response is handled as a finished upload.
     */
    private int uploadStatus = 0;

    private int MAX_TRY_COUNT = 10;
    private int PENDING_STATE = 0;
    private int PENDING_FLAG = 0;
    private int pending_Count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_aothentication);
        initViews();
    }

    private void initViews() {
        uploadLayout = (RelativeLayout) findViewById(R.id.rl_one);
        initialLayout = (LinearLayout) findViewById(R.id.ll_two);
        uploadButton = (Button) findViewById(R.id.bt_upload);
        uploadButton.setOnClickListener(this);
        findViewById(R.id.reg_close).setOnClickListener(this);
        findViewById(R.id.reg_close).setOnClickListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_close:
                finish();
                break;
            case R.id.bt_ok:
                finish();
                break;
            case R.id.bt_upload:
                // onActivityResult expects album results under request code 0 and camera results
                // under code 1 from the pickers these two items start.
                new ActionSheetDialog(this).builder().setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new CameraPickListener(this))
                        .addSheetItem("去手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new AlbumPickListener(this))
                        .show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onRequestSuccess(String url, Object ret) {
        super.onRequestSuccess(url, ret);

        switch (uploadStatus) {
            case 0:
                // Success hides the upload panel (rl_one) and shows the ll_two panel; the two are
                // toggled together so only one is visible afterwards.
                ToastUtils.showToast("上传成功！");
                uploadLayout.setVisibility(View.GONE);
                initialLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestError(int errorCode, String url, Object ret) {
        super.onRequestError(errorCode, url, ret);
        // ret is cast to String and prefixed to every message, so it must be a String or null.
        // Codes other than 501, 500 and 410 show nothing beyond super's handling.
        String msg = (String) ret;
        switch (errorCode) {
            case 501:
                ToastUtils.showToast(msg + "无效验证码！");
                break;
            case 500:
                ToastUtils.showToast(msg + "上传失败，请重新上传！");
                break;
            case 410:
                ToastUtils.showToast(msg + "用户已存在！");
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any loading indicator is dismissed before dispatch, for every request code; the switch
        // keys only on requestCode, and resultCode is only passed on to super.
        dismissLoading();
        switch (requestCode) {
            // 如果是直接从相册获取
            case 0:
                if (data != null) {
                    try {
                        // data.getData() is the picked image's Uri; a NullPointerException raised
                        // on this path is printed and the result is dropped.
                        cropImage(data.getData());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 如果是调用相机拍照时
            case 1:
                // The camera branch reads a fixed file on external storage rather than anything in
                // data, so it runs even when data is null.
                File temp = new File(Environment.getExternalStorageDirectory() + "/avatarImage1.jpg");
                cropImage(Uri.fromFile(temp));
                break;
            // 取得裁剪后的图片
            case 2:
                if (data != null) {
                    // The crop was launched with return-data set, so the cropped bitmap travels
                    // inside this Intent's extras.
                    saveCroppedAvatar(data);
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void cropImage(Uri uri) {
        // Relaunches under request code 2 so the cropped result lands in the code-2 branch of
        // onActivityResult. aspectX and aspectY of 1 force a square crop, and outputX and outputY
        // scale it to 300 by 300 pixels. return-data asks for the bitmap in the result Intent
        // instead of a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /*
     * 保存裁剪的头像并上传
     *
     * @param data
     */
    @SuppressWarnings("deprecation")
    private void saveCroppedAvatar(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // "data" is the extra key the crop result fills when return-data is true.
            Bitmap photo = extras.getParcelable("data");
            // The returned value is used as a file path and becomes the upload source; the file
            // name temphead.jpg is fixed.
            avatarPath = ImageUtils.saveBitmap(this, "temphead.jpg", photo);

            Log.e("==urlpath==", "====" + avatarPath);
            // The upload is tagged "image", and its outcome arrives through onRequestSuccess or
            // onRequestError.
            getRequestManager().verifyIdentity(new File(avatarPath), "image");
            showLoading("正在上传");

        }
    }

}
