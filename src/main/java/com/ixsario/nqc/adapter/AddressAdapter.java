/*
 * Fills address rows from the AddressEntity items that SimpleBaseAdapter holds in allList. getView
 * reuses a row's ViewHolder through the view tag, writes name, phone and a joined address, and
 * picks one of two drawables for moRenAction from bDefault. It wires the edit, delete and
 * moRenAction taps to the OnClickAddressListener passed in, with the row position, so the caller
 * owns the list and reacts to those callbacks.
 */
package com.ixsario.nqc.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsario.nqc.R;
import com.ixsario.nqc.entity.AddressEntity;

import java.util.List;

public class AddressAdapter extends SimpleBaseAdapter<AddressEntity> {
    private LayoutInflater inflater;
    private Drawable moRen,normal;
    private OnClickAddressListener listener;
    public AddressAdapter(Context context ,OnClickAddressListener listener,List<AddressEntity> list) {
        super(context, list);
        this.listener=listener;
        inflater=LayoutInflater.from(context);
        // Both drawables are loaded once here and shared by every row, so the same two instances
        // are placed on many TextViews.
        moRen=context.getResources().getDrawable(R.mipmap.ds_yes);
        normal=context.getResources().getDrawable(R.mipmap.ds_no);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means a new row: it is inflated without attaching to the parent, since the
        // list attaches it, and the holder is stored as the tag so recycled rows skip the id
        // lookups.
        if(view==null){
            view=inflater.inflate(R.layout.item_address,viewGroup,false);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        AddressEntity entity=allList.get(position);
        holder.userName.setText(entity.sName);
        holder.userPhone.setText(entity.sTel);
        // The four parts follow a fixed label with no separator between them, and Java string
        // concatenation turns a null part into the text null.
        holder.address.setText("收货地址："+entity.sProvinces+entity.sCity+entity.sCounty+entity.sAddress);
        // Both branches set the drawable, so a recycled row never keeps the icon of the item it
        // showed before.
        if(allList.get(position).bDefault){
            holder.moRenAction.setCompoundDrawablesWithIntrinsicBounds(moRen,null,null,null);
        }else{
            holder.moRenAction.setCompoundDrawablesWithIntrinsicBounds(normal,null,null,null);
        }
        // Listeners are replaced on every bind so the captured position matches the item now
        // shown; otherwise a recycled row would report its previous position.
        holder.editAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.editAction(position);
            }
        });
        holder.delAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.delAction(position);
            }
        });
        // moRenAction both shows the state icon and reports taps through setMORenAction; the
        // listener must change the state, and the icon updates only on the next bind.
        holder.moRenAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.setMORenAction(position);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userPhone)
        TextView userPhone;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.moRenAction)
        TextView moRenAction;
        @BindView(R.id.editAction)
        TextView editAction;
        @BindView(R.id.delAction)
        TextView delAction;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Callbacks receive only the row position, so the implementer looks up the item in its own
     * copy of the list.
     */
    public interface OnClickAddressListener{
        void editAction(int position);

        void delAction(int position);

        void setMORenAction(int position);

    }
}
