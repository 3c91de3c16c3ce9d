/*
 * Fills one row for each DeteailEntity with a time, an amount, an account line, a status label and
 * an optional link-style action. getView reuses recycled rows through the tag holder and formats
 * every text from the entity at that position. The iState switch picks the status text and decides
 * whether tvLookAction is shown. Taps on that action pass the row position to the
 * OnClickDetailsListener given at construction.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.DeteailEntity;
import com.example.weight.utils.StringUtils;

import java.util.List;

public class TiXianAdapter extends SimpleBaseAdapter<DeteailEntity> {
    private LayoutInflater inflater;
    /**
     * Called with the tapped position. The handler calls it directly, so it must not be null.
     */
    private OnClickDetailsListener listener;

    public interface OnClickDetailsListener {
        void detailsAction(int position);
    }

    public TiXianAdapter(Context context, OnClickDetailsListener listener, List<DeteailEntity> allList) {
        super(context, allList);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tixian, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DeteailEntity entity = allList.get(position);
        // replace keeps the length the same, so cutting the original length minus 3 drops the last
        // three characters. For example, "12-34:56" becomes "12.34". dInsertTime must be non-null
        // and at least three characters long.
        holder.tvTime.setText(entity.dInsertTime.replace("-", ".").substring(0, entity.dInsertTime.length() - 3));
        // doubleTwo formats the amount, which is shown with a currency sign.
        holder.tvMoney.setText("¥" + StringUtils.doubleTwo(entity.dMoney));
        // A fixed account label is shown when sBankName is empty.
        holder.tvBankName.setText(StringUtils.isEmpty(entity.sBankName) ? "支付宝账户" : entity.sBankName);
        // The label is reset on every bind so that case 3 can replace it without leaving that text
        // on a recycled row.
        holder.tvLookAction.setText("查看原因");
        // Number and name are separated by a tab. The open-bank name goes on a second line only
        // when it is non-empty.
        if (StringUtils.isEmpty(entity.sOpenBankName)) {
            holder.tvBankNum.setText(entity.sNumber + "\t" + entity.sName);
        } else {
            holder.tvBankNum.setText(entity.sNumber + "\t" + entity.sName + "\n" + entity.sOpenBankName);
        }
        // A new listener on every bind captures the current position. The listener receives the
        // position, not the entity.
        holder.tvLookAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.detailsAction(position);
            }
        });
        // Any iState outside 1 to 4 leaves tvType and tvLookAction's visibility as the reused row
        // last had them.
        switch (entity.iState) {
            case 1://待审核
                holder.tvType.setText("待审核");
                holder.tvLookAction.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvType.setText("通过");
                holder.tvLookAction.setVisibility(View.GONE);
                break;
            case 3://成功
                holder.tvType.setText("已完成");
                // The action is shown only when sImgSrc is non-empty.
                if (StringUtils.isEmpty(entity.sImgSrc)) {
                    holder.tvLookAction.setVisibility(View.GONE);
                } else {
                    holder.tvLookAction.setVisibility(View.VISIBLE);
                    holder.tvLookAction.setText("打开凭证");
                    // The underline is added to the paint flags already set.
                    holder.tvLookAction.getPaint().setFlags(holder.tvLookAction.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                break;
            case 4://拒绝
                holder.tvType.setText("已拒绝");
                // ORs the underline into the existing paint flags and keeps the others. The reused
                // label set above is shown.
                holder.tvLookAction.getPaint().setFlags(holder.tvLookAction.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.tvLookAction.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvLookAction)
        TextView tvLookAction;
        @BindView(R.id.tvBankName)
        TextView tvBankName;
        @BindView(R.id.tvBankNum)
        TextView tvBankNum;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
