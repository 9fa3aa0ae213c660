/*
 * Round-trips Parcelable beans through an Android Parcel under Robolectric and compares the result
 * with equals. throughParcel writes the value, rewinds the parcel and reads it back, and it
 * recycles the parcel in finally. The login test builds a four-level menu tree of one-element
 * lists and full company and user beans, so nested beans and lists are written too.
 */
package com.valvavio.init.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import cn.valvavio.apilibrary.base.bean.LoginInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static <T extends Parcelable> T throughParcel(T value) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            // Rewinding is needed because writing leaves the position after the data, where a read
            // would find nothing.
            parcel.setDataPosition(0);
            // The value's own class loader lets readParcelable find the class and its CREATOR.
            return parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void loginBeanWithNestedBeansSurvivesAParcel() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setTokenType("Bearer");
        loginInfo.setToken("abc");
        ChildrenXX leaf = new ChildrenXX(1, "t0", "i", 3, false, "leaf", 2, 0, 1, "t1", "/leaf");
        ChildrenX middle = new ChildrenX(1, Collections.singletonList(leaf), "t0", "i", 2, false, "mid", 1, 0, 1, "t1", "/mid");
        Children child = new Children(1, Collections.singletonList(middle), "t0", "i", 1, true, "child", 0, 0, 1, "t1", "/child");
        MenuInfo menu = new MenuInfo(1, Collections.singletonList(child), "t0", "i", 0, true, "menu", 0, 1, 1, "t1", "/menu");
        CompanyInfo company = new CompanyInfo("addr", "key", "secret", 10, 1, "letter", "licence", 1, 20,
                "company", "t0", 5, true, false, true, false, "logo", "nick", 30, 1, 0);
        UserInfo user = new UserInfo("agent1", 5, true, "t2", "pw", 1, "ext", "head", 7, "im", "intro", false,
                true, "007", "nick", "qq", "real", 2, "slogan", 1, "tel", 10, "voice", Arrays.asList(1, 2), "wx");
        LoginBean bean = new LoginBean(Collections.singletonList(new ButtonInfo("k", "n")), company, loginInfo,
                Collections.singletonList(menu), user);

        LoginBean copy = throughParcel(bean);

        // The copy's own LoginInfo is put into the expected bean, so this compares every other
        // field without depending on LoginInfo's equals; the token is then checked on its own.
        assertEquals(bean.copy(bean.getButtonInfo(), company, copy.getLoginInfo(), bean.getMenuInfo(), user), copy);
        assertEquals("abc", copy.getLoginInfo().getToken());
    }

    @Test
    public void websiteInfoSurvivesAParcel() {
        Item item = new Item(1, "v", "hello", 2, 30, 1);
        AutoMessage autoMessage = new AutoMessage(true, false, true, false, Collections.singletonList(item), "wait", 60, "hi");
        WebsiteInfo website = new WebsiteInfo(autoMessage, new ChatRule(300, true, false, true, 60), 9);
        // One equals call covers the whole tree, including the Item list inside AutoMessage and
        // the ChatRule.
        assertEquals(website, throughParcel(website));
    }
}
