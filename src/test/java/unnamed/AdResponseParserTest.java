/*
 * Checks AdResponseParser's parse methods against hand-written JSON. Valid answers become entity
 * objects and absent optional keys come back null. Answers missing a required key must raise
 * JSONException, which assertRejected enforces. Each test covers one family of answers: the ad
 * configuration, the H5 game's requests, and the video and interactive ads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tellatix.videoad.Entitys.H5TIPInfo;
import com.tellatix.videoad.Entitys.YouDaoEntity;
import com.tellatix.videoad.Entitys.YtVideoInfo;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the SDK's answers: required and optional keys, as the channels and the H5 game read
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdResponseParserTest {

    private static void assertRejected(Runnable parse) {
        try {
            // Runnable.run declares no checked exceptions and org.json's JSONException is checked,
            // so the parse methods must let it escape without declaring it.
            parse.run();
            // fail throws AssertionError, which is not an Exception, so acceptance is not caught
            // below.
            fail("accepted");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof JSONException);
        }
    }

    @Test
    public void configurationNeedsCodeAndMsgOnly() {
        YtVideoInfo info = AdResponseParser.parseYtVideoInfo("{\"code\":1,\"msg\":\"未找到广告源\"}");
        assertEquals(1, info.getCode());
        assertNull(info.getChannels());
        assertNull(info.getGamechannels());
        // An answer without channels gives null lists, while an empty channels array gives an
        // empty list, so callers must tell null from empty.
        assertEquals(0, AdResponseParser.parseYtVideoInfo("{\"code\":0,\"msg\":\"\",\"channels\":[]}").getChannels().size());

        YtVideoInfo game = AdResponseParser.parseYtVideoInfo("{\"code\":0,\"msg\":\"ok\",\"channels\":[{\"adid\":\"a\",\"adtype\":5,"
                + "\"appid\":\"p\",\"appkey\":\"k\",\"channelid\":21,\"src\":4}],\"gamechannels\":[{\"id\":7,\"src\":0,\"url\":\"u\"}]}");
        assertEquals(21, game.getChannels().get(0).getChannelid());
        assertEquals("u", game.getGamechannels().get(0).getUrl());

        // An answer with code but no msg is rejected.
        assertRejected(new Runnable() {
            public void run() {
                AdResponseParser.parseYtVideoInfo("{\"code\":0}");
            }
        });
        // A game channel without url is rejected, so url is required in each game channel.
        assertRejected(new Runnable() {
            public void run() {
                AdResponseParser.parseYtVideoInfo("{\"code\":0,\"msg\":\"\",\"gamechannels\":[{\"id\":7,\"src\":0}]}");
            }
        });
    }

    @Test
    public void gameRequestsNeedEveryAdconfigKey() {
        // An empty object is accepted, with name null.
        assertNull(AdResponseParser.parseH5TipInfo("{}").getName());
        H5TIPInfo info = AdResponseParser.parseH5TipInfo("{\"adconfig\":[{\"type\":\"video\",\"sub_type\":\"C_FULLVIDEO\",\"code\":7}]}");
        assertEquals("C_FULLVIDEO", info.getAdconfig().get(0).getSub_type());
        // An adconfig entry without code is rejected.
        assertRejected(new Runnable() {
            public void run() {
                AdResponseParser.parseH5TipInfo("{\"adconfig\":[{\"type\":\"video\",\"sub_type\":\"C_INSPIRE\"}]}");
            }
        });
        // url alone is not enough for the web-info answer.
        assertRejected(new Runnable() {
            public void run() {
                AdResponseParser.parseH5TipWebInfo("{\"url\":\"http://help.example/\"}");
            }
        });
    }

    @Test
    public void videoAdTakesPrefetchAsBooleanTextAndCheckpointsUnscaled() {
        String ad = "{\"code\":0,\"msg\":\"ok\",\"ad\":{\"creativeid\":\"c\",\"clk\":\"l\",\"adtype\":1,\"stylename\":\"s\","
                + "\"title\":\"t\",\"iconimage\":\"\",\"mainimage\":\"\",\"appname\":\"a\",\"packagename\":\"p\",\"videourl\":\"v.mp4\","
                + "\"prefetch\":\"%s\",\"endcardhtml\":\"\",\"videowidth\":1,\"videoheight\":1,\"videoduration\":\"1\",\"videosize\":1,"
                + "\"clktrackers\":[\"c1\",\"c1\"],\"imptracker\":[],\"videoloaded\":[],\"error\":[],\"mute\":[],\"unmute\":[],"
                + "\"videoclose\":[],\"playpercentage\":[{\"checkpoint\":0.25,\"urls\":[]}]}}";
        // %s fills prefetch: upper-case TRUE is read as boolean text.
        YouDaoEntity.AdBean bean = AdResponseParser.parseYouDaoInfo(String.format(ad, "TRUE")).getAd();
        // Duplicate tracker entries are kept: two equal entries give size 2.
        assertEquals(2, bean.getClktrackers().size());
        // The checkpoint stays 0.25 and is not scaled to a percentage.
        assertEquals(0.25, bean.getPlaypercentage().get(0).getCheckpoint(), 0);
        // A no-ad answer gives a null ad.
        assertNull(AdResponseParser.parseYouDaoInfo("{\"code\":1,\"msg\":\"无广告\"}").getAd());
        final String yes = String.format(ad, "yes");
        // The same answer with prefetch "yes" is rejected.
        assertRejected(new Runnable() {
            public void run() {
                AdResponseParser.parseYouDaoInfo(yes);
            }
        });
        // An interactive ad with only activityUrl and an empty reportClickUrl is still rejected.
        assertRejected(new Runnable() {
            public void run() {
                AdResponseParser.parseInteractiveInfo("{\"code\":0,\"msg\":\"ok\",\"ad\":{\"activityUrl\":\"u\",\"reportClickUrl\":[]}}");
            }
        });
    }
}
