/*
 * Builds a dialog with a single text input through a fluent Builder and delivers the entered text
 * to one or two callbacks. The Builder constructor creates the dialog, inflates its layout and
 * looks up the views. The setters change those views or store callbacks, and create wires the
 * buttons and returns the dialog. The sure handler reads the callback fields when clicked, so a
 * callback still takes effect if it is set after create.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.utils.IToast;

public class EditDialog extends Dialog {
    public EditDialog( Context context) {
        super(context);

    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static  class Builder {

        private EditDialog mDialog;
        private View mLayout;
        private TextView  tvTitle,tvRight ,tvLeft ;
        private EditText etNum;
        private OnSelectNum onSelectNum;//数字输入后回调
        private LinearLayout llCheck;
        private OnSelectAndShow onSelectAndShow;
        private Switch aSwitch;

        public Builder(Context context) {
            mDialog = new EditDialog(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.v_edit_dialog,null,false);
            mDialog.addContentView(mLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            etNum = mLayout.findViewById(R.id.ev_editnum_num);
            tvTitle = mLayout.findViewById(R.id.tv_editnum_title);
            tvRight = mLayout.findViewById(R.id.tv_dialog_right);
            tvLeft = mLayout.findViewById(R.id.tv_dialog_left);
            aSwitch = mLayout.findViewById(R.id.switch_show);
            llCheck = mLayout.findViewById(R.id.ll_check);
            // Default cap of 64 characters; setLengh replaces this whole filter array rather than
            // adding to it.
            etNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        }
        //设置长度
        public Builder setLengh(int len ){
            etNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
            return this;
        }
        //设置标题
        public Builder setTitle(String text ){
            tvTitle.setText(text);
            return this;
        }
        //设置输入类型
        public Builder setInput(int inputType ){
            etNum.setInputType(inputType);
            return this;
        }
        //设置右侧文本
        public Builder setRightText(String text ){
            tvRight.setText(text);
            return this;
        }
        //设置左侧文本
        public Builder setLeftText(String text ){
            tvLeft.setText(text);
            return this;
        }
        //设置edittext提示
        public Builder setHint(String text){
            etNum.setHint(text);
            return this;
        }
        //设置edittext内容 点击输入光标在最后
        public Builder setEdit(String text ){
            etNum.setText(text);
            // Places the cursor after the last character; for example, text of length 5 puts it at
            // index 5.
            etNum.setSelection(etNum.getText().length());
            etNum.setFocusable(true);
            return this;
        }
        //设置确定点击回调
        public Builder setSureClick(OnSelectNum onSelectNum) {
            this.onSelectNum=onSelectNum;
            return this;
        }
        /**
         * Also reveals the check row; the switch's checked state is passed as the second callback
         * argument.
         */
        public Builder setSureClickShow(OnSelectAndShow onSelectAndShow ){
            this.onSelectAndShow=onSelectAndShow;
            llCheck.setVisibility(View.VISIBLE);
            return this;
        }


        //创建并返回dialog

        public EditDialog create() {
            //取消点击
            tvLeft.setOnClickListener(view -> mDialog.dismiss());
            //确定点击
            tvRight.setOnClickListener(view -> {
                // Empty input shows a toast and returns without dismissing, so neither callback
                // runs; any non-empty text, including text of only spaces, is passed on unchanged.
                String num = etNum.getText().toString();
                if(num.length()==0){
                    IToast.show("请填写");
                    return;
                }
                // Both callbacks fire when both are set, the plain one first.
                if(onSelectNum!=null){
                    onSelectNum.selectNum(num);
                }
                if(onSelectAndShow!=null){
                    onSelectAndShow.selectNum(num,aSwitch.isChecked());
                }
               mDialog.dismiss();
            });
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            // Touching outside does not close the dialog, but setCancelable(true) still lets the
            // back key close it without any callback.
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }


    }
    /**
     * 字段回调
     */
    public interface OnSelectNum{
        public  void selectNum(String coloumValue);
    }
    /**
     * 字段回调
     */
    public interface OnSelectAndShow{
        public  void selectNum(String coloumValue ,boolean show);
    }
}
