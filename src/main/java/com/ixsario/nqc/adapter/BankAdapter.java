/*
 * Lists BankEntity records, one row per card, showing the bank name, the holder name with the
 * number, and the opening bank name. changeAction and delAction both report to
 * OnClickBankListener.bankClick with the row position and a type code, 1 for change and 2 for
 * delete, so a single callback tells the two taps apart.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.BankEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class BankAdapter extends SimpleBaseAdapter<BankEntity> {
    private LayoutInflater inflater;
    private OnClickBankListener onClickBankListener;
    public BankAdapter(Context context, OnClickBankListener onClickBankListener, List<BankEntity> list) {
        super(context, list);
        this.onClickBankListener=onClickBankListener;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view=inflater.inflate(R.layout.item_bank,viewGroup,false);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        // The empty check makes sure the bank name text is always set, so a recycled row never
        // shows the previous card's bank.
        holder.bankName.setText(StringUtils.isEmpty(allList.get(position).sBankName)?"":allList.get(position).sBankName);
        // The holder name and number are joined with a tab; for example, sName A and sNumber 123
        // give A, a tab, then 123.
        holder.bankNum.setText(allList.get(position).sName+"\t"+allList.get(position).sNumber);
        holder.bankAddress.setText(allList.get(position).sOpenBankName);

        holder.changeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 marks the change button.
                onClickBankListener.bankClick(position,1);
            }
        });
        holder.delAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 marks the delete button, so the listener has to branch on this value.
                onClickBankListener.bankClick(position,2);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.changeAction)
        TextView changeAction;
        @BindView(R.id.delAction)
        TextView delAction;
        @BindView(R.id.bankName)
        TextView bankName;
        @BindView(R.id.bankNum)
        TextView bankNum;
        @BindView(R.id.bankAddress)
        TextView bankAddress;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    public interface OnClickBankListener{
        void bankClick(int position, int type);
    }
}
