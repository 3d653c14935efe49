/*
 * Shows the server's verdict on a payment and lets the user save a screenshot of it. onCreate
 * reads the PayResultB that OnlinePayA passes under "PayResult", and fills the icon, status text,
 * order number, price, type, time and an HTML note from it. The order-image button asks for
 * storage write permission when needed, then captures the window below the status bar and writes
 * it as a PNG, registering it with the media store. The back-home button posts "BackHome" on
 * EventBus so OnlinePayA closes too.
 */
package com.xy.cfetiku.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xy.cfetiku.R;
import com.xy.cfetiku.base.BaseActivity;
import com.xy.cfetiku.bean.PayResultB;
import com.xy.cfetiku.net.CustomProgressDialog;
import com.xy.cfetiku.util.BaseUtil;
import com.xy.cfetiku.util.SetLightStausBarUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayResultA extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rl_t;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pay_result)
    ImageView ivPayResult;
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_style)
    TextView tvOrderStyle;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay1)
    TextView tvPay1;

    /**
     * Null when the activity starts without the extra; initView then leaves the views as laid out.
     */
    PayResultB payResultB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("支付结果");
        ivBack.setVisibility(View.VISIBLE);
        rl_t.setBackgroundColor(getResources().getColor(R.color.red));
        SetLightStausBarUtil.initStatusBar(this, R.color.red);
        payResultB = (PayResultB) getIntent().getSerializableExtra("PayResult");
        if (payResultB != null) {
            // isResult chooses both the success or failure icon and the matching status text.
            ivPayResult.setImageDrawable(getResources().getDrawable(payResultB.getData().isResult() ? R.mipmap.pay_successful : R.mipmap.pay_failure));
            tvPayResult.setText(payResultB.getData().isResult() ? "支付成功" : "支付失败");
            tvOrderNum.setText(payResultB.getData().getTradeNo());
            tvOrderPrice.setText("￥" + payResultB.getData().getPrice());
            tvOrderStyle.setText(payResultB.getData().getPaytype());
            tvOrderTime.setText(payResultB.getData().getPaytime());
            BaseUtil.LookHtmlText(payResultB.getData().getResultstr(), tvPay1, this);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_back_home, R.id.tv_order_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_home:
                // OnlinePayA's backHome subscriber finishes on this string, so the payment screen
                // closes along with this one.
                EventBus.getDefault().post("BackHome");
                finish();
                break;
            case R.id.tv_order_img:
                applyForPermissions();
                break;
        }
    }

    /**
     * On API 23 and up, a missing permission is requested with code 100, and the screenshot is
     * taken in onRequestPermissionsResult once granted; below 23 it is saved at once. On the API
     * 23 path, exceptions are printed and swallowed.
     */
    private void applyForPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
                } else {
                    saveBitmap(activityShot(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            saveBitmap(activityShot(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request made in applyForPermissions; only the first result is checked,
        // since one permission was asked for.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap(activityShot(this));
            } else {
                showToast("已禁用权限，请手动授予");
            }
        }
    }

    /***
     * 截取Activity窗口的屏幕（不含状态栏）
     * **/
    public static Bitmap activityShot(Activity activity) {
        /*获取windows中最顶层的view*/
        View view = activity.getWindow().getDecorView();
        // The drawing cache holds a bitmap of the whole decor view, which the crop below reads
        // from.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        //获取状态栏高度
        Rect rect = new Rect();
        // The visible frame's top is taken as the status bar height. For example, top 72 on a
        // 1080x2340 display gives a 1080x2268 bitmap starting at y 72.
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeights = rect.top;
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        //获取屏幕宽和高
        int widths = metrics.widthPixels;
        int heights = metrics.heightPixels;

        //去掉状态栏
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);

        // 销毁缓存信息
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);

        return bmp;
    }

    /*保存文件，指定路径*/
    public String saveBitmap(Bitmap bm) {
        // Writes to an "image" folder at the external storage root, created if absent; if it can't
        // be made, the stream below throws and the save-failed toast is shown.
        File tmpDir = new File(Environment.getExternalStorageDirectory(), "image");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
        // The millisecond timestamp keeps names distinct between saves.
        String picname = "image" + System.currentTimeMillis() + ".png";
        File img = new File(tmpDir, picname);
        try {
            FileOutputStream fos = new FileOutputStream(img);
            // Quality 100 has no effect for PNG, which is lossless.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
            return null;
        }
        try {
            // Copies the file into the media store's images; if it throws, the trace is printed
            // and the method still scans the file and reports success.
            MediaStore.Images.Media.insertImage(getContentResolver(), img.getAbsolutePath(), picname, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the saved file so it appears in gallery apps.
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(img)));
        showToast("已保存到相册");
        return img.getAbsolutePath();
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String requestCode, boolean flag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String requestCode, boolean flag) {

    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String requestCode) {

    }
}
