/*
 * Declares an activity that adds no behaviour beyond AppActivity.
 */
package com.app.zzqx;

public class VoteSearchActivity extends AppActivity {
}
