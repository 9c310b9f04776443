/*
 * A ViewPager transformer configured through a builder. The builder writes the chosen effects and
 * offsets straight into one transformer instance, and create returns that same instance, so
 * builder calls made after create still change it. Pages to the right of the centre are reset to
 * normal. Pages at or left of it are pinned in place and offset by their depth.
 */
package hik.bussiness.isms.vmsphone.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

/**
 * 卡片叠放的翻页效果：当前页和之前的页叠在原处，越靠后的页按 translationOffset 下移、按 scaleOffset 缩小，
 * 之后的页从右侧正常滑入。用 getBuild() 配置后 create()。
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    /**
     * 之前的页下移
     */
    public static final int ANIM_TYPE_TRANSLATION = 97;
    /**
     * 之前的页缩小
     */
    public static final int ANIM_TYPE_SCALE = 98;

    /**
     * Effect flags. An effect that was never added leaves that property untouched on earlier
     * pages.
     */
    private final Set<Integer> mAnimationTypes = new HashSet<>();
    private float mRotation;
    private int mTranslationOffset;
    private int mScaleOffset;

    private CardPageTransformer() {
    }

    public static Builder getBuild() {
        return new Builder();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // A page to the right slides in normally, so any offsets left over from when it sat on the
        // left are cleared.
        if (position > 0) {
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setRotation(0);
            return;
        }
        // 之前的页不随翻页移出，叠在当前页之下
        page.setTranslationX(-position * page.getWidth());
        // Example: a page halfway off to the left has position -0.5. Its translationX is then 0.5
        // × width, which cancels the pager's own scroll, and its depth is 0.5.
        float depth = -position;
        if (mAnimationTypes.contains(ANIM_TYPE_TRANSLATION)) {
            // Example: with translationOffset 40, depth 0.5 moves the page down 20 px and depth 1
            // moves it down 40 px.
            page.setTranslationY(depth * mTranslationOffset);
        }
        if (mAnimationTypes.contains(ANIM_TYPE_SCALE) && page.getWidth() > 0) {
            // Example: width 1000, scaleOffset 100 and depth 1 give (1000 − 100) / 1000 = 0.9. The
            // result is clamped at 0, and the width check prevents a division by zero before
            // layout.
            float scale = Math.max(0f, (page.getWidth() - depth * mScaleOffset) / page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
        // The signed position is used, so a positive mRotation turns earlier pages
        // counterclockwise while the current page at 0 stays upright.
        page.setRotation(mRotation * position);
    }

    public static class Builder {
        private final CardPageTransformer mTransformer = new CardPageTransformer();

        public Builder addAnimationType(int type) {
            mTransformer.mAnimationTypes.add(type);
            return this;
        }

        public Builder setRotation(int rotation) {
            mTransformer.mRotation = rotation;
            return this;
        }

        public Builder setTranslationOffset(int translationOffset) {
            mTransformer.mTranslationOffset = translationOffset;
            return this;
        }

        public Builder setScaleOffset(int scaleOffset) {
            mTransformer.mScaleOffset = scaleOffset;
            return this;
        }

        public CardPageTransformer create() {
            return mTransformer;
        }
    }
}
