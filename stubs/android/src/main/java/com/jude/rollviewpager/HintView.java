// Stand-in for RollViewPager (com.jude.rollviewpager), written for this app: only what it calls.
package com.jude.rollviewpager;

/**
 * The type of RollPagerView.setHintView's parameter. The app only passes null (no page dots), and
 * this stand-in draws no dots at all, so it has no members.
 */
public interface HintView {
}
