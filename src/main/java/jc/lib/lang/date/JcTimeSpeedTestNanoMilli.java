/*
 * Runs five rounds that each call System.currentTimeMillis and then System.nanoTime one hundred
 * million times, printing the rate JcSpeedometer reports for each loop and the ratio of the two.
 */
package jc.lib.lang.date;

import jc.lib.math.speed.JcSpeedometer;

class JcTimeSpeedTestNanoMilli {
    public static void main(String... args) {
        final int TESTS = 100_000_000;

        final JcSpeedometer s = new JcSpeedometer(true);

        for (int j = 0; j < 5; j++) {
            s.reset();
            long timeOld = 0;
            for (int i = 0; i < TESTS; i++) {
                final long now = System.currentTimeMillis();
                timeOld=now;
            }
            final long milliSpeed = s.getSpeedPerMs(TESTS);
            System.out.println("millis speed:\t" + milliSpeed);

            s.reset();
            long timeOld1 = 0;
            for (int i = 0; i < TESTS; i++) {
                final long now = System.nanoTime();
                timeOld1 = now;
            }
            final long nanoSpeed = s.getSpeedPerMs(TESTS);
            System.out.println("nanos speed:\t" + nanoSpeed);

            // The float cast makes the quotient fractional instead of an integer division; a
            // nanoSpeed of zero gives Infinity or NaN rather than an exception.
            System.out.println("ratio: " + (((float)milliSpeed)/nanoSpeed));

            System.out.println();
        }

        System.out.println("\n\nAll done.");

    }

}
