package com.lantanor.exchange.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.lantanor.exchange.R;
import com.lantanor.exchange.ServerRule;
import com.lantanor.exchange.activity.HomeActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.networkrequest.model.BaseMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private HomeActivity home;

    /** Opens HomeActivity on its 我的 tab. */
    private PersonalFragment personal() {
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_tab_personal).performClick();
        return (PersonalFragment) home.getSupportFragmentManager().findFragmentByTag("personal");
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    /** A small real PNG in the app's cache folder, as a picked photo. */
    public static File png(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The result Intent the Boxing picker hands back for these files. */
    public static Intent picked(File... files) {
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (File file : files) {
            medias.add(new BaseMedia(file.getPath()));
        }
        return new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, medias);
    }

    /** J12: a guest is asked to log in; a user sees the panel of the account type myInfo answers. */
    @Test
    public void showsThePanelOfTheAccountFromMyInfo() throws Exception {
        personal();
        assertEquals("点击头像登录", text(R.id.personalfragment_personalname));
        home.findViewById(R.id.personalfragment_personalimg).performClick();
        assertEquals(LoginRegActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Store.User user = server.login("13800000060");
        server.server().store().changeBalance(user, "goldbean", 25, "充值");
        PersonalFragment tab = personal();
        server.idleUntil(() -> text(R.id.personalfragment_personalname).equals("用户0060"));
        assertEquals("25", text(R.id.personalfragment_personalbalance));
        assertEquals(View.GONE, visibility(R.id.personalfragment_enterprise));

        user.info.addProperty("userTypeId", 2);
        user.info.addProperty("userName", "某某商行");
        server.server().store().changeBalance(user, "credit", 300, "付货券");
        tab.onRefresh();
        server.idleUntil(() -> text(R.id.personalfragment_enterprisename).equals("某某商行"));
        assertEquals(View.GONE, visibility(R.id.personalfragment_personal));
        assertEquals("25", text(R.id.personalfragment_enterprisebalance));
        assertEquals("300", text(R.id.personalfragment_enterprisecredit));
        assertEquals(View.VISIBLE, visibility(R.id.personalfragment_enterprisetogold));
    }

    /** J11: the photo picked for the avatar is uploaded, kept and becomes the user's face. */
    @Test
    public void changesTheAvatar() throws Exception {
        Store.User user = server.login("13800000061");
        personal();
        server.idleUntil(() -> text(R.id.personalfragment_personalname).equals("用户0061"));
        home.findViewById(R.id.personalfragment_personalimg).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BoxingActivity.class.getName(), picker.intent.getComponent().getClassName());

        File photo = png("face.png");
        shadowOf(home).receiveResult(picker.intent, android.app.Activity.RESULT_OK, picked(photo));
        server.idleUntil(() -> "更新头像图片".equals(ShadowToast.getTextOfLatestToast()));
        String face = user.info.get("face").getAsString();
        assertEquals(face, DataManager.getInstance().getUser(home).getFace());
        assertArrayEquals(Files.readAllBytes(photo.toPath()),
                server.server().store().file(face.substring(face.indexOf("/FuHuoBao/") + 10)).data);
    }
}
