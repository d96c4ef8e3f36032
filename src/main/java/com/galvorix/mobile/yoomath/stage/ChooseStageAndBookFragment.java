/*
 * Lets the user pick a school phase with a radio group and then a textbook from a grouped list,
 * and saves that choice to the server. Creating the view starts ListTextbookRequest, whose
 * StageLoadCallback fills the adapter, and PhaseCheckedListener swaps categories when the phase
 * changes. Confirming goes through ConfirmClickListener, and through a dialog when a rightTitle
 * argument is present, before saveTextbook sends ChooseTextbookRequest. SaveTextbookCallback then
 * updates the stored user info and finishes with result 202. The helper listeners read and write
 * this fragment's package-private fields directly.
 */
package com.galvorix.mobile.yoomath.stage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.Phase;
import com.galvorix.mobile.yoomath.bean.StageAndBookChooseBean;
import com.galvorix.mobile.yoomath.bean.user.UserInfoBean;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.stage.request.ChooseTextbookRequest;
import com.galvorix.mobile.yoomath.stage.request.ListTextbookRequest;
import com.galvorix.mobile.yoomath.stage.textbook.BookListAdapter;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.dialog.ProgressBarDialog;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;
import com.galvorix.mobile.yoomath.ui.view.GroupListView;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

import java.util.HashMap;

public class ChooseStageAndBookFragment extends BaseFragment {

    RadioGroup phaseGroup;
    private GroupListView bookList;
    BookListAdapter bookAdapter;
    ListTextbookRequest stageLoader;
    StageAndBookChooseBean stageChooseBean;

    ChooseTextbookRequest saveLoader;
    private Button confirmButton;

    /**
     * Phase of the category set now shown; it is set together with the categories by
     * StageLoadCallback and PhaseCheckedListener, and written to the user info after a save.
     */
    Phase phase;

    /**
     * Non-empty only when the arguments carry rightTitle; it moves confirmation to the title bar
     * and turns on the change-confirmation dialogs.
     */
    String rightTitle;

    /**
     * Last radio id seen by PhaseCheckedListener; StageLoadCallback uses it to choose which phase
     * entry to show once the data arrives.
     */
    int checkedId;

    /**
     * One instance serves both the bottom button and the title-bar action.
     */
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);

    /**
     * The request and its callback are created once and then reused, so repeated saves report to
     * the same SaveTextbookCallback, which also dismisses the progress dialog shown here.
     */
    void saveTextbook(String code){
        ProgressBarDialog.show(getFragmentManager());
        if(saveLoader == null){
            saveLoader = new ChooseTextbookRequest();
            saveLoader.addListener(new SaveTextbookCallback(this));
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("textbookCode",code);
        saveLoader.execute(map);
    }

    /**
     * type goes straight to setButtonLayout; ConfirmClickListener passes 1 with dismissOnClick
     * false, so cancelling only closes the dialog.
     */
    final void showConfirmDialog(String message, int type, boolean dismissOnClick){
        showDialog(message, type, dismissOnClick, ResourceUtils.getString(R.string.btn_confirm), ResourceUtils.getString(R.string.btn_cancel));
    }

    /**
     * The positive button always saves the checked textbook through DialogConfirmListener; the
     * negative one closes the dialog and, when dismissOnClick is true, also finishes the activity.
     */
    private void showDialog(String message, int type, boolean dismissOnClick, String confirm, String cancel) {
        SimpleDialog.newBuilder(getActivity(), getFragmentManager()).setMessage(message)
                .setPositiveButton(confirm).setRightClickListener(new DialogConfirmListener(this))
                .setNegativeButton(cancel).setLeftClickListener(new DialogButtonListener(this, dismissOnClick))
                .setButtonLayout(type).show();
    }

    private void initViews(View view) {
        phaseGroup = (RadioGroup) view.findViewById(R.id.stage_radioGroup);
        bookList = (GroupListView) view.findViewById(R.id.book_listview);
        confirmButton = (Button) view.findViewById(R.id.to_yoomath_btn);
        bookAdapter = new BookListAdapter(getActivity());
        bookList.setAdapter(bookAdapter);
        bookList.setHeaderView(getActivity().getLayoutInflater().inflate(R.layout.item_title_stage_book_choose_list,bookList,false));
        phaseGroup.setOnCheckedChangeListener(new PhaseCheckedListener(this));
        bookList.setOnItemClickListener(new BookItemClickListener(this));
        bookList.setOnScrollListener(bookAdapter);
        // The listener is set before this check, so the default id is already in checkedId when
        // the stage data arrives, even though no categories exist yet.
        phaseGroup.check(R.id.radio_middle_button);
        confirmButton.setOnClickListener(confirmListener);
    }

    /**
     * The request is built and executed only while stageLoader is null, so it runs once per
     * fragment instance; execute gets null because no parameters are sent.
     */
    private void loadStages() {
        ProgressBarDialog.show(getFragmentManager());
        if (stageLoader == null) {
            stageLoader = new ListTextbookRequest();
            stageLoader.addListener(new StageLoadCallback(this));
            stageLoader.execute(null);
        }
    }

    /**
     * Returns true only after opening a dialog: rightTitle must be set, a textbook must be
     * checked, and its code must differ from the user's current one. For example, if the checked
     * code equals the current code, it returns false and back closes the screen directly. The
     * dialog's 是 button saves and its 否 button finishes the activity.
     */
    final boolean confirmTextbookChange(){
        if(TextUtils.isEmpty(rightTitle) || bookAdapter == null || bookAdapter.getCheckedTextbook() == null){
            return false;
        }
        UserInfoBean bea = YooMathApplication.getInstance().getUserInfo();
        if(bookAdapter.getCheckedTextbook().getCode().equals(bea.getInfo().getTextbook().getCode())){
            return false;
        }
        showDialog("是否要将当前教材更改为《" + bookAdapter.getCheckedTextbook().getName() + "( " + bookAdapter.getCheckedCategory().getName() + " )》吗?", 0, true, "是", "否");
        return true;
    }

    /**
     * Called from the activity's onBackPressed; true keeps the activity open while the change
     * dialog is shown.
     */
    @Override
    public boolean isCancelable(){
        return confirmTextbookChange();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_stage_book, null);
        // Stage data is requested before the views are wired; the default radio selection made in
        // initViews is stored in checkedId ready for the reply.
        loadStages();
        initViews(view);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new BackClickListener(this));
        // With a rightTitle argument, the bottom button is hidden and the same confirmListener
        // moves to the title bar's generic action.
        if(this.getArguments() != null && !TextUtils.isEmpty(this.getArguments().getString("rightTitle"))){
            rightTitle = this.getArguments().getString("rightTitle");
            confirmButton.setVisibility(View.GONE);
            titleBar.setGenericVisible(true);
            titleBar.setGenericText(rightTitle);
            titleBar.setGenericClickListener(confirmListener);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both requests are cancelled when the view goes away; their callbacks also check activity
        // and fragment state before touching the UI.
        ProgressBarDialog.dismissInstance();
        if (stageLoader != null) {
            stageLoader.cancel();
        }
        if(saveLoader != null){
            saveLoader.cancel();
        }
        super.onDestroyView();
    }

}
