/*
 * Runs the membership-upgrade application screen. On start it asks the server for the grades the
 * member may upgrade to, shows them on two selectable buttons with the chosen grade's price, and
 * lets the user attach up to five payment-receipt images before submitting. Every network call
 * goes through one OkHttpUtils, and each reply comes back to success or error tagged with a
 * request type: 0 for the grade list, 1 for an image upload, 2 for the submission. An image goes
 * from the action sheet through a permission check to the photo helper's album or camera flow,
 * then is compressed in onActivityResult and uploaded, and its returned server path lands in
 * allListImg, which backs the grid.
 */
package com.ixsario.nqc.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsario.nqc.R;
import com.ixsario.nqc.adapter.LoadImgsAdapter;
import com.ixsario.nqc.entity.JoinInRankEntity;
import com.ixsario.nqc.http.OkHttpUtils;
import com.ixsario.nqc.utils.TakePhotoUtils;
import com.ixsario.nqc.utils.UtilJSONHelper;
import com.example.weight.alertview.AlertView;
import com.example.weight.alertview.OnItemClickListener;
import com.example.weight.utils.AppUtils;
import com.example.weight.utils.StringUtils;
import com.example.weight.view.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class ApplyUpFradeActivity extends BaseActivity implements OkHttpUtils.OkHttpListener, OnItemClickListener, LoadImgsAdapter.OnClickImagesListener {

    @BindView( R.id.titleName )
    TextView            titleName;
    @BindView( R.id.joinType1 )
    Button              joinType1;
    @BindView( R.id.joinType2 )
    Button              joinType2;
    @BindView( R.id.money )
    TextView            money;
    @BindView( R.id.pzImgs )
    NoScrollGridView    pzImgs;

    /**
     * Single HTTP helper for every request; the activity is its listener, so each reply arrives in
     * success or error with the type number passed at the call.
     */
    private OkHttpUtils okHttpUtils;

    /**
     * Upgrade grades from the request-0 reply, in server order; index 0 backs joinType1 and index
     * 1 backs joinType2.
     */
    private List< JoinInRankEntity > allList = new ArrayList<>();

    private List< String > imgList = new ArrayList<>();

    /**
     * Grade of the currently selected button, sent with the application; it stays null until a
     * grade list arrives and selectLevel runs.
     */
    private String iLeagueGrade;
    /**
     * Comma-joined image paths, rebuilt by getPayImgs right before each submission.
     */
    private String sPayImg;

    /**
     * Grid adapter over allListImg; its callbacks reach detailsImgAction and addImgAction.
     */
    private LoadImgsAdapter adapter;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_apply_upfrade );
        ButterKnife.bind( this );

        inintView();
    }

    private void inintView() {
        titleName.setText( "升级申请" );

        setTitleBar( R.color.d51f28 );

        // Shows a zero price until a grade is selected.
        money.setText( Html.fromHtml( "<small>¥ </small>0.00" ) );

        // Must be built before getUpgradeRank below sends its request through it.
        okHttpUtils = new OkHttpUtils( this, this );

        // The "add" entry is the placeholder cell for adding an image; it has to be the last
        // element because setImgSrc replaces the last element with each new path.
        allListImg.add( "add" );
        adapter = new LoadImgsAdapter( this, this, this, allListImg );
        pzImgs.setAdapter( adapter );

        // Request type 0; the reply fills allList and selects the first grade.
        getUpgradeRank();
    }

    /**
     * Image paths held by the grid, in display order, with the "add" placeholder last while fewer
     * than five images are held; declared below inintView, but as an initialized field it already
     * exists when onCreate runs.
     */
    private List< String > allListImg = new ArrayList<>();


    @OnClick( {R.id.backAction, R.id.joinAction, R.id.joinType1, R.id.joinType2} )
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.backAction://返回
                finish();
                break;
            case R.id.joinType1:
                selectLevel( 1, false );
                break;
            case R.id.joinType2:
                selectLevel( 2, false );
                break;
            case R.id.joinAction://提交
                // Paths are rebuilt from the grid first so removed images are not sent; an empty
                // result means only the placeholder is left.
                getPayImgs();
                if ( StringUtils.isEmpty( sPayImg ) ) {
                    showToast( "请上传支付凭条" );
                    return;
                }
                // Request type 2; iLeagueGrade is the grade button tapped last, or the first grade
                // after the list loaded.
                applyUpgrade( StringUtils.getUserId( this ), iLeagueGrade, sPayImg );

                break;
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult; all three permissions are requested
     * together whenever any one of them is missing.
     */
    private static final int          REQUEST_CODE = 0; // 请求码
    // 所需的全部权限
    static final         String[]     PERMISSIONS  = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        switch ( requestCode ) {
            case REQUEST_CODE:
                // Every result must be granted; an empty result counts as denied. On grant the
                // action sheet is shown again, and the user picks once more.
                if ( !allGranted( grantResults ) ) {
                    showToast( "请在应用管理中打开“相机”访问权限！" );
                } else {
                    openAlertView();
                }
                break;
        }
    }

    AlertView alerView;//打开相册 照相

    /**
     * Item chosen in the action sheet, 0 for album and 1 for camera, kept in a field so
     * choicePhoto can read it.
     */
    int alertPosition;

    @Override
    public void onItemClick( Object o, int position ) {
        // Position -1 is ignored and leaves alertPosition unchanged.
        if ( position == -1 ) return;
        alertPosition = position;
        // Runtime permissions exist only from API 23; below that the picker starts at once. When a
        // permission is missing the request is made and the method returns, and after a grant the
        // sheet is shown again rather than resuming this choice.
        if ( Build.VERSION.SDK_INT >= 23 ) {
            if ( ActivityCompat.checkSelfPermission( this, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
                requestPermissions( PERMISSIONS, REQUEST_CODE );
                return;
            }
            if ( ActivityCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
                requestPermissions( PERMISSIONS, REQUEST_CODE );
                return;
            }
            if ( ActivityCompat.checkSelfPermission( this, Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED ) {
                requestPermissions( PERMISSIONS, REQUEST_CODE );
                return;
            }
            choicePhoto();
        } else {
            choicePhoto();
        }
    }

    void choicePhoto() {
        // The case numbers follow the order of the items passed to AlertView in openAlertView; any
        // other position does nothing.
        switch ( alertPosition ) {
            case 0:
                takePhotoUtils.fromLocalGetImage();
                break;
            case 1:
                takePhotoUtils.takePhoto();
                break;
        }
    }

    /**
     * Marks grade button 1 or 2 as chosen: it stores that grade, shows its price through
     * StringUtils.floatTwo, enlarges the chosen button to 90x70 dp with the highlight shape and
     * shrinks the other to 80x50 dp in gray. Nothing happens when no grades have loaded. With
     * isShowName true it also labels and shows the buttons, one for a single grade and both for
     * two; any other count labels none.
     */
    private void selectLevel( int type, boolean isShowName ) {
        if ( allList == null || allList.size() == 0 ) return;
        RelativeLayout.LayoutParams param1 = ( RelativeLayout.LayoutParams ) joinType1.getLayoutParams();
        RelativeLayout.LayoutParams param2 = ( RelativeLayout.LayoutParams ) joinType2.getLayoutParams();
        switch ( type ) {
            case 1:
                iLeagueGrade = allList.get( 0 ).iLeagueGrade;

                money.setText( Html.fromHtml( "<small>¥ </small>" + StringUtils.floatTwo( String.valueOf( allList.get( 0 ).dMoney ) ) ) );

                param1.height = AppUtils.dip2px( this, 70 );
                param1.width = AppUtils.dip2px( this, 90 );
                joinType1.setLayoutParams( param1 );
                joinType1.setBackgroundResource( R.drawable.shape_join_5 );

                param2.height = AppUtils.dip2px( this, 50 );
                param2.width = AppUtils.dip2px( this, 80 );
                joinType2.setLayoutParams( param2 );
                joinType2.setBackgroundResource( R.drawable.shape_gray_5 );

                break;
            case 2:
                iLeagueGrade = allList.get( 1 ).iLeagueGrade;

                money.setText( Html.fromHtml( "<small>¥ </small>" + StringUtils.floatTwo( String.valueOf( allList.get( 1 ).dMoney ) ) ) );

                param1.height = AppUtils.dip2px( this, 50 );
                param1.width = AppUtils.dip2px( this, 80 );
                joinType1.setLayoutParams( param1 );
                joinType1.setBackgroundResource( R.drawable.shape_gray_5 );

                param2.height = AppUtils.dip2px( this, 70 );
                param2.width = AppUtils.dip2px( this, 90 );
                joinType2.setLayoutParams( param2 );
                joinType2.setBackgroundResource( R.drawable.shape_join_5 );

                break;
        }

        // Only the grade-list reply passes true; button taps keep the labels already set.
        if ( !isShowName ) return;

        if ( allList.size() == 1 ) {
            joinType1.setVisibility( View.VISIBLE );
            joinType1.setText( allList.get( 0 ).sName );
        } else if ( allList.size() == 2 ) {
            joinType1.setVisibility( View.VISIBLE );
            joinType2.setVisibility( View.VISIBLE );
            joinType1.setText( allList.get( 0 ).sName );
            joinType2.setText( allList.get( 1 ).sName );
        }

    }

    /**
     * Puts a newly uploaded path in place of the trailing placeholder and appends a new
     * placeholder unless five images are now held. Example: ["a","add"] becomes ["a","b","add"];
     * with four images plus the placeholder, the fifth path takes the placeholder's slot and the
     * list ends at five entries with none.
     */
    private void setImgSrc( String imgPath ) {
        try {
            allListImg.remove( allListImg.size() - 1 );
            allListImg.add( imgPath );
            if ( allListImg.size() != 5 ) {
                allListImg.add( "add" );
            }
            adapter.notifyDataSetChanged();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the album/camera action sheet; this activity is its item listener, so a pick arrives
     * in onItemClick.
     */
    void openAlertView() {
        alerView = new AlertView( null, null, "取消", null, new String[]{"从相册中选择", "拍照"},
                this, AlertView.Style.ActionSheet, this );
        alerView.show();
    }

    /**
     * 得到所有图片路径
     */
    private void getPayImgs() {
        // Reset first so an earlier join is not carried over. Example: ["a","b","add"] gives
        // "a,b", and ["add"] alone gives an empty string.
        sPayImg = "";
        for ( int i = 0; i < allListImg.size(); i++ ) {
            String imgPath = allListImg.get( i );
            if ( imgPath.equals( "add" ) ) continue;

            if ( StringUtils.isEmpty( sPayImg ) ) {
                sPayImg = allListImg.get( i );
            } else {
                sPayImg = sPayImg + "," + allListImg.get( i );
            }
        }
    }

    /**
     * 获取升级会员列表
     */
    private void getUpgradeRank() {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put( "uMemberId", StringUtils.getUserId( this ) );
            okHttpUtils.okHttpPostAction( 0, "app.GetUpgradeRank", object );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * 提交升级申请
     */
    private void applyUpgrade( String uMemberId, String iLeagueGrade, String sPayImg ) {
        try {
            showLoading();
            JSONObject object = new JSONObject();
            object.put( "uMemberId", uMemberId );
            object.put( "iLeagueGrade", iLeagueGrade );//会员等级
            object.put( "sPayImg", sPayImg );//支付凭证
            okHttpUtils.okHttpPostAction( 2, "app.ApplyUpgrade", object );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void success( int type, String bean ) {
        try {
            dismissLoading();
            JSONObject josn = new JSONObject( bean );
            // Request types 0 and 2 report their outcome in a boolean "success" with a "message"
            // on failure, while the type-1 upload reply uses a "state" string, so each is checked
            // its own way. The loading dialog is dismissed before parsing, and any exception,
            // including a field missing from a reply, is printed and otherwise dropped.
            if ( type != 1 && !josn.getBoolean( "success" ) ) {
                showToast( josn.getString( "message" ) );
                return;
            }
            if ( type == 1 && !josn.getString( "state" ).equals( "SUCCESS" ) ) {
                showToast( "图片上传失败" );
                return;
            }
            switch ( type ) {
                case 0:
                    // Cleared first so a repeated reply replaces the grades instead of appending
                    // to them.
                    allList.clear();
                    JSONArray json = josn.getJSONArray( "data" );
                    for ( int i = 0; i < json.length(); i++ ) {
                        allList.add( UtilJSONHelper.getSingleBean( json.getString( i ), JoinInRankEntity.class ) );
                    }
                    selectLevel( 1, true );
                    break;
                case 1:
                    setImgSrc( josn.getString( "filePath" ) );
                    break;
                case 2:
                    // Posted under that tag so EventBus subscribers registered for it are told of
                    // the submission before this screen closes.
                    EventBus.getDefault().post( new Object(), "SUBSCRIBER_CLOASE_JOINEXPLAIN" );
                    showToast( "升级申请已提交" );
                    finish();
                    break;
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void error( int type, String err ) {
        // A failed request of any type clears the loading dialog and shows the helper's error
        // text.
        dismissLoading();
        showToast( err );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Three stages of one pick chain: an album pick is cropped and compressed, a camera shot
        // is compressed, and the compressed result is uploaded as request type 1, whose reply adds
        // the path through setImgSrc.
        if ( requestCode == TakePhotoUtils.PHOTO_ALBUM ) {//选择图库
            if ( data != null ) {
                takePhotoUtils.startPhotoCropCompress( data.getData() );
            }
        } else if ( requestCode == TakePhotoUtils.PHOTO_CAMERA ) {//相机
            takePhotoUtils.startActivityForResultCameraCompress();
        } else if ( requestCode == TakePhotoUtils.PHOTO_RESULT ) {//压缩完成
            File file = takePhotoUtils.startActivityForCompressResult();
            // Uploads only if the compressed file exists; the loading dialog shown here is then
            // dismissed by success or error.
            if ( file.exists() ) {
                showLoading();
                okHttpUtils.uploadImgAction( 1, file );
            }
        }
    }

    /**
     * Removes the image at the tapped position and appends the placeholder if the list no longer
     * ends with one, as after deleting from a full set. Example: five images become four images
     * plus "add".
     */
    @Override
    public void detailsImgAction( int position ) {
        allListImg.remove( position );
        if ( !allListImg.get( allListImg.size() - 1 ).equals( "add" ) ) {
            allListImg.add( "add" );
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addImgAction( int position ) {
        // A full set is five images with no placeholder; a tap then does nothing, otherwise the
        // picker sheet opens.
        if ( allListImg.size() == 5 && !allListImg.get( allListImg.size() - 1 ).equals( "add" ) )
            return;

        openAlertView();
    }
}
