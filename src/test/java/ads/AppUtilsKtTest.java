/*
 * Tests formatDurationText. 3725000 ms is 1 h 2 min 5 s, shown as "01:02:05", and 65000 ms is 1
 * min 5 s, shown as "01:05" with no hours field. Text that is not a number gives "".
 */
package ads;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The call timer's text (LiveVoiceCallActivity's duration), from milliseconds as text. */
public class AppUtilsKtTest {

    @Test
    public void durationTextShowsHoursOnlyWhenThereAreAny() {
        assertEquals("01:02:05", AppUtilsKt.formatDurationText("3725000"));
        assertEquals("01:05", AppUtilsKt.formatDurationText("65000"));
    }

    @Test
    public void durationTextIsEmptyForTextThatIsNotANumber() {
        assertEquals("", AppUtilsKt.formatDurationText("12a"));
        assertEquals("", AppUtilsKt.formatDurationText(""));
        assertEquals("", AppUtilsKt.formatDurationText("-"));
    }
}
