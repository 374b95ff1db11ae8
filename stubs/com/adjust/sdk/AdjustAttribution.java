// Stand-in for the Adjust attribution SDK (v4 API): an attribution result. None arrives here.
package com.adjust.sdk;

public class AdjustAttribution {
}
