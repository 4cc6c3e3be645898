/*
 * Turns a device orientation angle in degrees into one of four 90-degree segments (0, 90, 180,
 * 270) and reports only changes of segment. A single shared instance keeps the last segment
 * between calls.
 */
package hu.welnovik.android.rtlmost.managers;

public class RotationManager {


    /**
     * Segment 0 wraps through zero, covering 316 up to 359 and 0 up to 45, which is why it has a
     * begin value larger than its end value.
     */
    private final int SEGMENT_0_BEGIN = 316;
    private final int SEGMENT_0_END = 45;
    private final int SEGMENT_1_BEGIN = 46;
    private final int SEGMENT_1_END = 135;
    private final int SEGMENT_2_BEGIN = 136;
    private final int SEGMENT_2_END = 225;
    private final int SEGMENT_3_BEGIN = 226;
    private final int SEGMENT_3_END = 315;


    public static final int SEGMENT_NOT_CHANGED = -1;
    public static final int SEGMENT_0 = 0;
    public static final int SEGMENT_1 = 90;
    public static final int SEGMENT_2 = 180;
    public static final int SEGMENT_3 = 270;

    int current_segment = 0;
    int last_segment = 0;

    private static RotationManager ourInstance;



    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RotationManager getInstance(){
        if (ourInstance == null) {
            ourInstance = new RotationManager();
        }
        return ourInstance;
    }

    private RotationManager(){

    }



    /**
     * Returns the new segment when the angle falls into a different segment than last time,
     * otherwise SEGMENT_NOT_CHANGED. Starting from 0, an angle of 100 returns 90, a following 120
     * returns -1, and 350 then returns 0. Negative angles fall into segment 0, and anything above
     * 225 that is not at least 316 counts as 270.
     */
    public int hasRotated(int angle){

        int return_segment = SEGMENT_NOT_CHANGED;

        if ((angle >= SEGMENT_0_BEGIN)) current_segment = SEGMENT_0;
        else if ((angle <= SEGMENT_0_END)) current_segment = SEGMENT_0;
        else if ((angle >= SEGMENT_1_BEGIN) && (angle <= SEGMENT_1_END)) current_segment = SEGMENT_1;
        else if ((angle >= SEGMENT_2_BEGIN) && (angle <= SEGMENT_2_END)) current_segment = SEGMENT_2;
        else current_segment = SEGMENT_3;

        if (current_segment != last_segment) {
            return_segment = current_segment;
            last_segment = current_segment;
        }

        return return_segment;
    }




}
