/*
 * Hosts a tracking tab and a history tab in a ViewPager backed by TabViewPageAdapter, offers an
 * About menu entry, and requests phone-state and contacts permissions on start. Permission
 * requests go through the PermissionHelper singleton: the activity registers itself as a listener,
 * and the system's answer is passed back to the helper.
 */
package quatalix.info.experssage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quatalix.info.experssage.R;
import quatalix.info.experssage.adapter.TabViewPageAdapter;
import quatalix.info.experssage.fragment.BaseFragment;
import quatalix.info.experssage.fragment.HistoryFragment;
import quatalix.info.experssage.fragment.TrackFragment;

import pin.cektagihan.info.permission.PermissionHelper;
import pin.cektagihan.info.permission.listener.PermissionListener;

public class MainActivity extends AppCompatActivity implements PermissionListener {


    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TabViewPageAdapter mAdapter;
    private List<BaseFragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.view_pager);



        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getSupportActionBar() != null){
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The adapter is attached to the pager while it is still empty; setFragments below fills
        // it and notifies the change.
        mAdapter = new TabViewPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mFragments = new ArrayList<>();
        mFragments.add(new TrackFragment());
        mFragments.add(new HistoryFragment());


        // The fragments must be in the adapter before setupWithViewPager, because the tabs are
        // built from the adapter's page count and titles. The list order sets the tab order, with
        // tracking first.
        mAdapter.setFragments(mFragments);
        mTabLayout.setupWithViewPager(mViewPager);

        // This runs on every creation of the activity, including recreation after a configuration
        // change.
        requestPermission(this );
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the About item is handled here; every item still goes on to the superclass.
        if (item.getItemId() == R.id.action_about){
            startActivity(new Intent(this, AboutActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns early for a null activity and below Android 6.0, where permissions are granted at
     * install time and cannot be requested at runtime.
     */
    public void requestPermission(Activity activity) {
        if(activity == null){
            return ;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return ;
        }

        // The listener is registered before the request so the helper has someone to report the
        // outcome to.
        PermissionHelper.getInstance().addPermissionListener( this);
        PermissionHelper.getInstance().requestPermissions(activity, getAllPermission());
    }

    /**
     * Builds the set of permissions to request; both SDK branches return READ_PHONE_STATE and
     * READ_CONTACTS.
     */
    private String[] getAllPermission(){
        if(android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            return new String[]{ Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS };
        }else{
            return new String[]{ Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS };
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code, permissions and grant results on to PermissionHelper, the
        // object that issued the request in requestPermission.
        PermissionHelper.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermission(Map<String, Boolean> map) {

    }
}
