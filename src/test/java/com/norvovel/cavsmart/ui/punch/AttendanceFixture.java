/*
 * Helpers that seed attendance data for the punch tests by calling the app's own request methods
 * through the shared call and map helpers, without going through any screen. dep finds a
 * department by name, and rule uses it to save a seven-day rule with a two-step approver chain.
 * punch and punchAsSalesman record sign-ins. home stores what the main screen would keep. upload
 * puts a generated JPEG on the server and returns the path that a punch's photo field takes.
 * cameraFolderReachable resets static Android state so that a camera test can reach the shared
 * file folder.
 */
package com.norvovel.cavsmart.ui.punch;

import static com.norvovel.cavsmart.testing.Fixture.call;
import static com.norvovel.cavsmart.testing.Fixture.map;
import static org.junit.Assert.fail;

import androidx.core.content.FileProvider;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.DepListBean;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.testing.Wait;
import com.norvovel.cavsmart.utils.SpHelper;
import com.norvovel.cavsmart.testing.Session;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;

import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Attendance steps of the punch tests, through the app's own WorkSubscribe calls; the shared steps
 * are in {@link com.norvovel.cavsmart.testing.Fixture}.
 */
final class AttendanceFixture {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AttendanceFixture() {
    }

    /** The company's department of that name, from WorkSubscribe.depList. */
    static DepListBean.DataBean dep(String name) {
        // Scans the whole list that depList returns and takes the first exact name match, so a
        // duplicate name would resolve to the earliest entry.
        for (DepListBean.DataBean d : call(WorkSubscribe::depList, map()).getData()) {
            if (name.equals(d.getDep_name())) {
                return d;
            }
        }
        // fail throws an AssertionError, so the return below exists only to satisfy the compiler.
        fail("no department " + name);
        return null;
    }

    /**
     * Saves a one-window rule for every day of the week, in force from takeTime, with the
     * administrator as approver, through WorkSubscribe.saveAttendanceRules (as EditSystemActivity
     * sends it).
     */
    static void rule(String depName, String takeTime, String in, String out) {
        // Builds the ruleList JSON by hand as an array of seven days, week 1 to 7, each holding
        // one "apm" window. For in = "08:00-09:00", split("-") gives in_time_start "08:00" and
        // in_time_end "09:00". Each argument needs exactly one hyphen: with none, index 1 throws
        // ArrayIndexOutOfBoundsException, and with more, the extra parts are dropped.
        StringBuilder days = new StringBuilder("[");
        // The comma goes in front of every day from the second on, so the array never ends with a
        // stray separator.
        for (int week = 1; week <= 7; week++) {
            days.append(week > 1 ? "," : "").append("{\"week\":").append(week).append(",\"rule\":[{\"type\":\"apm\","
                    + "\"is_public_holiday\":\"N\",\"is_in_push_card\":\"Y\",\"is_out_push_card\":\"Y\","
                    + "\"in_time_start\":\"").append(in.split("-")[0]).append("\",\"in_time_end\":\"").append(in.split("-")[1])
                    .append("\",\"out_time_start\":\"").append(out.split("-")[0]).append("\",\"out_time_end\":\"")
                    .append(out.split("-")[1]).append("\"}]}");
        }
        // The chain as the editor builds it: the applicant, then the administrator as approver.
        String approver = "[{\"approverId\":\"" + SpManager.getPid() + "\",\"approverName\":\"王经理\",\"row\":1,\"column\":1,"
                + "\"id\":\"a1\",\"parentId\":\"0\",\"stepDefineId\":\"a1\"},{\"approverId\":\"" + SpManager.getPid()
                + "\",\"approverName\":\"王经理\",\"row\":1,\"column\":2,\"id\":\"a2\",\"parentId\":\"a1\",\"stepDefineId\":\"a2\"}]";
        // dep runs again here, so the department list is fetched on every rule call. take_time is
        // sent unchanged, for example TimeFormat.getDate() for a rule that is in force today.
        call(WorkSubscribe::saveAttendanceRules, map("department_id", dep(depName).getDep_id(), "take_time", takeTime,
                "ruleList", days.append("]").toString(), "clock_approver", approver));
    }

    /** A rule for the administrator's department (总经办) in force today. */
    static void ruleToday(String in, String out) {
        rule("总经办", TimeFormat.getDate(), in, out);
    }

    /**
     * BC.FILE_PATH, the camera's folder, was fixed by the first test of this JVM that loaded BC, and
     * FileProvider keeps the roots of the first test that used it: both are pointed at that folder
     * again, as they are in one run of the app.
     */
    static void cameraFolderReachable() {
        // Points Robolectric's external storage at the folder BC.FILE_PATH names, so paths built
        // from either side agree.
        ShadowEnvironment.setExternalStorageDirectory(new File(BC.FILE_PATH).toPath());
        try {
            // sCache is the static map where FileProvider keeps those roots. Clearing it makes the
            // next FileProvider call build them again against the storage folder set above.
            Field f = FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field stops the test at once instead of letting it run on
            // with the earlier test's roots.
            throw new AssertionError(e);
        }
    }

    /** A punch of the logged-in person at time (yyyy-MM-dd HH:mm:ss), as PunchClorkFragment sends it. */
    static void punch(String time, String body, String address, String latitude, String longitude) {
        // An empty pic means a punch without a photo, and the tests later read sign_pic back as
        // "".
        punch(time, body, address, latitude, longitude, "");
    }

    static void punch(String time, String body, String address, String latitude, String longitude, String pic) {
        // Every value goes out as the string given: time in yyyy-MM-dd HH:mm:ss, and pic either a
        // path from upload or empty.
        call(WorkSubscribe::insertSignInfo, map("latitude", latitude, "longitude", longitude, "sign_addinfo", address,
                "sign_body", body, "sign_time", time, "sign_pic", pic));
    }

    /** A punch of the seed's 李顾问 (销售部), the administrator logged in again afterwards. */
    static void punchAsSalesman(String time, String body, String pic) {
        // The login makes the record belong to the seeded sales person of 销售部. The admin login
        // afterwards restores the session that the test's later steps act in.
        Session.login("13800138001", "123456");
        punch(time, body, "北京市东城区示例大街2号", "39.9085", "116.3970", pic);
        Session.loginAdmin();
    }

    /** What MainActivity stores at start: the OSS domain (CommonSubscribe.getOssAddress) and the user (UserSubscibe.getUserInfo). */
    static void home() {
        // Stores the domain under "ossaddress" and the user info under SpManager.USERINFO. Call
        // this before opening screens that read them.
        SpHelper.putString("ossaddress", call(CommonSubscribe::getOssAddress, map()).getDomain());
        SpManager.saveDeviceData(SpManager.USERINFO, call(UserSubscibe::getUserInfo, map()));
    }

    /**
     * Uploads a small camera-like JPEG (with an EXIF orientation, as cameras write it) through
     * CommonSubscribe.upPic and returns its path. Glide reads a picture's orientation with its own
     * parser when the EXIF block holds one, and only otherwise with androidx.exifinterface, which
     * the build's class path lacks.
     */
    static String upload(String name) throws IOException {
        // ImageIO encodes a blank 8x8 RGB image as a JPEG in memory, which is enough for a picture
        // the upload and Glide will accept.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] image = jpeg.toByteArray();
        // The EXIF segment is written byte for byte as it stands, with nothing computed from the
        // image.
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0x2A, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0};
        // The temp file is named punch*.jpg and stays in place after the upload.
        File file = File.createTempFile("punch", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A JPEG starts with a two-byte start-of-image marker, and the EXIF segment has to
            // follow it directly. So the encoded image is split after byte 2 and the segment goes
            // in between.
            out.write(image, 0, 2);
            out.write(exif);
            out.write(image, 2, image.length - 2);
        }
        // The anonymous observer cannot assign a local variable, so its result comes back through
        // this one-element array. The slot ends up holding either the path string or an
        // AssertionError.
        Object[] slot = new Object[1];
        CommonSubscribe.upPic(name, file, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> response) {
                // Only the first path in the response is kept.
                slot[0] = response.get(0);
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                // The error is stored rather than thrown, because the callback may not run on the
                // test's thread.
                slot[0] = new AssertionError(strMessage);
            }
        });
        // Blocks until one of the two callbacks has filled the slot.
        Wait.until(() -> slot[0] != null);
        // Rethrowing here, on the test's thread, makes the test fail with the server's message.
        if (slot[0] instanceof AssertionError) {
            throw (AssertionError) slot[0];
        }
        return (String) slot[0];
    }
}
