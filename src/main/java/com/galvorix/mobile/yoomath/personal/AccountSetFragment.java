/*
 * Lets the user edit their own profile (name, gender, birthday and avatar) and holds the entry to
 * the password screen. onCreateView reads the school status from the application's user info and
 * fills the fields from that same user info. It then wires the click, editor and layout listeners;
 * gender, birthday and name only get edit listeners when isEditable allows it. Field edits go
 * through updateField and one shared ProfileUpdateRequest, whose mode is reset on every call. The
 * avatar path runs through onActivityResult: a picked or captured image goes to the system crop
 * activity, the crop is written to cropFile, and uploadAvatar sends that file, while updateAvatar
 * posts a url. Each request object is created on first use and gets its single listener then.
 */
package com.galvorix.mobile.yoomath.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.request.NetworkManager;
import com.galvorix.mobile.yoomath.util.DateUtils;
import com.galvorix.mobile.yoomath.util.DialogHelper;
import com.galvorix.mobile.yoomath.common.util.FileUtils;
import com.galvorix.mobile.yoomath.util.StorageUtils;
import com.galvorix.mobile.yoomath.util.Validator;
import com.galvorix.mobile.yoomath.personal.request.AvatarUploadRequest;
import com.galvorix.mobile.yoomath.personal.request.AvatarUrlUpdateRequest;
import com.galvorix.mobile.yoomath.personal.request.ProfileUpdateRequest;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.view.BottomPopWindow;
import com.galvorix.mobile.yoomath.ui.view.DateWheelBottomPopWindow;
import com.galvorix.mobile.yoomath.ui.view.OnItemClickListener;
import com.galvorix.mobile.yoomath.ui.view.OnStringSelectedListener;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AccountSetFragment extends BaseFragment {
    /**
     * Threshold for checkStorage: 5 * 1024 * 1024 = 5,242,880. Any smaller value from
     * StorageUtils.getAvailableStorage() makes checkStorage show a dialog and return false.
     */
    private static final long MIN_AVAILABLE_STORAGE = 5 * 1024 * 1024;
    /**
     * Gender codes. toGenderText compares only against index 0, so MALE maps to the first label
     * and every other value, null included, maps to the second.
     */
    String[] genders = {"MALE", "FEMALE"};
    /**
     * Read once in onCreateView. It stays null when the user info or its nested info is missing,
     * and isEditable treats null as not editable.
     */
    private String schoolStatus;
    View rootView;
    EditText nameEdit;
    private TextView pwdModifyView;
    private View nameLayout;
    View genderLayout;
    View birthdayLayout;
    private View photoModifyLayout;
    TitleBar titleBar;
    BottomPopWindow choicePopWindow;
    DateWheelBottomPopWindow birthdayPopWindow;
    boolean pickingPhoto;
    /**
     * Created lazily by updateField and reused for every field, so its mode is overwritten on each
     * call.
     */
    ProfileUpdateRequest fieldUpdater;
    /**
     * Holds the last value passed to updateField and keeps it after the request is sent.
     */
    String fieldValue;
    AvatarUrlUpdateRequest avatarRequest;
    AvatarUploadRequest avatarUploader;
    /**
     * 拍摄照片文件
     */
    File cameraFile;
    /**
     * 裁切后照片文件
     */
    File cropFile;
    /**
     * Each listener is built once per fragment and given this fragment, so it can reach the
     * package-visible fields and methods.
     */
    private OnItemClickListener choicePopListener = new SexOrPhotoPickListener(this);

    private OnStringSelectedListener birthdayPopListener = new BirthdayPickListener(this);
    private View.OnClickListener clickListener = new AccountSetClickListener(this);

    /**
     * Uploads the file at cropFile under the key file, so cropFile must already hold the crop
     * written for request code 3. The progress dialog is shown before the request starts.
     */
    private void uploadAvatar(Bitmap bitmap) {
        ProgressBarDialog.show(getFragmentManager());
        if (avatarUploader == null) {
            avatarUploader = new AvatarUploadRequest();
            avatarUploader.addListener(new AvatarUploadCallback(this));
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("file", cropFile.getAbsolutePath());
        avatarUploader.execute(map);
    }

    /**
     * A content Uri is resolved to a real file path and rewrapped as a file Uri; any other scheme
     * is passed on unchanged. Example: request code 1 passes Uri.fromFile(cameraFile), which skips
     * the conversion. cropFile must be non-null here, because Uri.fromFile rejects null.
     */
    private void cropImage(Uri originalUri) {
        Uri uri = originalUri;
        if ("content".equalsIgnoreCase(originalUri.getScheme())) {
            String path = FileUtils.getRealPathFromUri(getContext(), originalUri);
            uri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // com.android.camera.action.CROP这个action是用来裁剪图片用的
        intent.setDataAndType(uri, "image/*");// 设置要裁剪的图片
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
        intent.putExtra("aspectY", 1);// x:y=1:1
        intent.putExtra("outputX", 300);// 图片输出大小
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        // 系统在这里是通过判断uri是否为null来执行保存文件和Data字段返回bitmap两种逻辑的, 如果传入uri不为null，就直接保存
        // 如果设为null，再根据return-data是否为true，来将裁切后的图片缩略图作为Bitmap返回
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式
        // For request code 3, onActivityResult only checks that data is non-null and then uploads
        // cropFile; the returned bitmap is not read.
        startActivityForResult(intent, 3);// 用startActivityForResult方法，待会儿REsult返回裁切后的图片
    }

    /**
     * Posts the avatar url under the key avatar through one lazily created request; unlike the
     * other senders, it shows no progress dialog.
     */
    final void updateAvatar(String url) {
        if (avatarRequest == null) {
            avatarRequest = new AvatarUrlUpdateRequest();
            avatarRequest.addListener(new AvatarUrlUpdateCallback(this));
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("avatar", url);
        avatarRequest.execute(map);
    }

    /**
     * Sends a single name/value pair. The mode is set before each execute because the same request
     * object serves every field; for example, saveName passes name and MODE_UPDATE_NAME.
     */
    final void updateField(final String name, final String val, final int mode) {
        fieldValue = val;
        ProgressBarDialog.show(getFragmentManager());
        if (fieldUpdater == null) {
            fieldUpdater = new ProfileUpdateRequest();
            fieldUpdater.addListener(new AccountSetUpdateCallback(this));
        }
        fieldUpdater.setMode(mode);
        Map<String, String> map = new HashMap<String, String>();
        map.put(name, val);
        fieldUpdater.execute(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 1 crops cameraFile, code 2 crops the Uri in data, and
        // code 3 uploads cropFile; codes 2 and 3 do nothing when data is null.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                case 1:
                    uri = Uri.fromFile(cameraFile);
                    cropImage(uri);
                    break;
                case 2:
                    if (data == null)
                        break;
                    uri = data.getData();
                    cropImage(uri);
                    break;
                case 3:
                    if (data == null)
                        break;
                    uploadAvatar(null);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied. rootView is
        // kept for the layout listener and hideKeyboard.
        rootView = inflater.inflate(R.layout.fragment_account_set, null);
        interceptClicks(rootView);
        choicePopWindow = new BottomPopWindow(getContext());
        choicePopWindow.setItemListener(choicePopListener);
        // Both levels are null-checked; if either is missing, schoolStatus stays null and the
        // profile is locked.
        if (YooMathApplication.getInstance().getUserInfo() != null) {
            if (YooMathApplication.getInstance().getUserInfo().getInfo() != null) {
                schoolStatus = YooMathApplication.getInstance().getUserInfo().getInfo().getSchoolStatus();
            }
        }
        // The order matters: initViews finds the views that fillFields and bindListeners use, and
        // bindListeners also needs schoolStatus from above.
        initViews(rootView);
        setupLayoutListener();
        fillFields();
        bindListeners(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        photoModifyLayout = rootView.findViewById(R.id.ly_photo_modify);
        // Runs right after photoModifyLayout is found, because loadAvatar reads the ImageView
        // inside it.
        loadAvatar();
        pwdModifyView = (TextView) rootView.findViewById(R.id.tv_pwd_modify);
        // The same edt_middle_input id appears in the name, gender and birthday rows, so each
        // lookup goes through its own row.
        nameEdit = (EditText) rootView.findViewById(R.id.ly_name_modify).findViewById(R.id.edt_middle_input);
        nameLayout = rootView.findViewById(R.id.ly_name_modify);
        genderLayout = rootView.findViewById(R.id.ly_gender_modify);
        birthdayLayout = rootView.findViewById(R.id.ly_birthday_modify);

        titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new AccountSetBackListener(this));
        titleBar.setGenericText("确定");
        // The confirm button starts hidden but already has its save listener.
        titleBar.setGenericVisible(false);
        titleBar.setGenericClickListener(new AccountSetSaveListener(this));
    }

    private void bindListeners(View rootView) {
        photoModifyLayout.setOnClickListener(clickListener);
        pwdModifyView.setOnClickListener(clickListener);
        // The gender and birthday text fields never take focus, so the keyboard never opens for
        // them.
        genderLayout.findViewById(R.id.edt_middle_input).setFocusable(false);
        birthdayLayout.findViewById(R.id.edt_middle_input).setFocusable(false);
        if (!isEditable(schoolStatus)) {
            // 学校状态不允许修改时，资料不可编辑
            nameEdit.setFocusable(false);
            nameEdit.setEnabled(false);
        } else {
            // The birthday picker exists only in the editable branch, so birthdayPopWindow stays
            // null for locked profiles. It starts on the stored birthday, or on an empty string
            // when that value is 0 or less.
            birthdayPopWindow = new DateWheelBottomPopWindow(getActivity());
            birthdayPopWindow.setDateListener(birthdayPopListener);

            String birthdayStr = "";
            if (YooMathApplication.getInstance().getUserInfo().getBirthday() > 0L) {
                birthdayStr = DateUtils.formatDate(YooMathApplication.getInstance().getUserInfo().getBirthday());
            }
            birthdayPopWindow.setDate(birthdayStr);

            // Both the row and its inner field get the listener, so a tap anywhere on the row is
            // handled.
            genderLayout.setOnClickListener(clickListener);
            genderLayout.findViewById(R.id.edt_middle_input).setOnClickListener(clickListener);
            birthdayLayout.setOnClickListener(clickListener);
            birthdayLayout.findViewById(R.id.edt_middle_input).setOnClickListener(clickListener);
            nameEdit.setOnEditorActionListener(new AccountSetEditorActionListener(this));
        }
    }

    final boolean checkStorage() {
        boolean success = true;
        // 验证可用空间
        if (StorageUtils.getAvailableStorage() < MIN_AVAILABLE_STORAGE) {
            DialogHelper.showDialog("存储空间不足，请适当删除部分文件！", getActivity(), 0L);
            success = false;
        }
        return success;
    }

    /**
     * APPLY and THROUGH lock the profile, INIT and REFUSE unlock it, and any other value, null
     * included, locks it. equals is called on the literals, so a null status does not throw.
     */
    private boolean isEditable(String status) {
        if ("APPLY".equals(status) || "THROUGH".equals(status)) {
            return false;
        } else if ("INIT".equals(status) || "REFUSE".equals(status)) {
            return true;
        }
        return false;
    }

    private void setupLayoutListener() {
        rootView.addOnLayoutChangeListener(new KeyboardLayoutListener(this));
    }

    /**
     * Sets the row labels, then copies name, gender text and birthday from the user info; an empty
     * name or gender, or a birthday of 0, leaves that field as inflated.
     */
    private void fillFields() {
        ((TextView) nameLayout.findViewById(R.id.tv_left)).setText(R.string.personal_real_name_title);
        ((TextView) genderLayout.findViewById(R.id.tv_left)).setText(R.string.personal_gender_title);
        ((TextView) birthdayLayout.findViewById(R.id.tv_left)).setText(R.string.personal_birthday_title);
        if (!TextUtils.isEmpty(YooMathApplication.getInstance().getUserInfo().getName())) {
            nameEdit.setText(YooMathApplication.getInstance().getUserInfo().getName());
        }
        if (!TextUtils.isEmpty(YooMathApplication.getInstance().getUserInfo().getSexName())) {
            ((TextView) genderLayout.findViewById(R.id.edt_middle_input))
                    .setText(YooMathApplication.getInstance().getUserInfo().getSexName());
        }
        if (YooMathApplication.getInstance().getUserInfo().getBirthday() != 0L) {
            ((TextView) birthdayLayout.findViewById(R.id.edt_middle_input))
                    .setText(DateUtils.formatDate(YooMathApplication.getInstance().getUserInfo().getBirthday()));
        }
    }

    /**
     * Focus is cleared and the text read before the keyboard is hidden. An empty name shows an
     * error and restores the stored name, if any. A non-empty name is sent only when
     * Validator.isLetterName accepts it; otherwise an error shows and the typed text stays.
     */
    final void saveName() {
        nameEdit.clearFocus();
        final String name = nameEdit.getText().toString();
        hideKeyboard();
        if (TextUtils.isEmpty(name)) {
            DialogHelper.showDialog("真实姓名不能为空", getActivity(), 0L);
            if (!TextUtils.isEmpty(YooMathApplication.getInstance().getUserInfo().getName())) {
                nameEdit.setText(YooMathApplication.getInstance().getUserInfo().getName());
            }
            return;
        }
        if (Validator.isLetterName(name)) {
            updateField("name", name, ProfileUpdateRequest.MODE_UPDATE_NAME);
        } else {
            DialogHelper.showDialog("不能超过15字，只支持中文和英文", getActivity(), 0L);
        }
    }

    @Override
    public void onDestroyView() {
        // Calls onInit(null) on the fragment tagged PersonalMainFragment as this view goes away;
        // nothing happens when there is no activity or no such fragment.
        if (getActivity() != null) {
            Fragment fragment = getActivity().getSupportFragmentManager()
                    .findFragmentByTag("PersonalMainFragment");
            if (fragment != null) {
                ((BaseFragment) fragment).onInit(null);
            }
        }
        super.onDestroyView();
    }


    /**
     * Needs rootView's window token, so it only works after onCreateView.
     */
    final void hideKeyboard() {
        nameEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
    }

    @SuppressLint("SimpleDateFormat")
    final String createImageName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    final String toGenderText(String gender) {
        if (genders[0].equals(gender)) {
            return "男";
        } else {
            return "女";
        }
    }

    /**
     * Loads the small avatar url through the shared Volley ImageLoader, showing the photo drawable
     * while loading and on error. An exception while starting the load is swallowed, and the view
     * stays unchanged.
     */
    final void loadAvatar() {
        try {
            NetworkManager.getInstance().getImageLoader()
                    .get(YooMathApplication.getInstance().getUserInfo().getMinAvatarUrl(), ImageLoader.getImageListener(
                            (ImageView) photoModifyLayout.findViewById(R.id.iv_right), R.drawable.photo, R.drawable.photo));
        } catch (Exception e) {

        }
    }
}
