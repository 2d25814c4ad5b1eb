/*
 * Computes on-screen card and banner sizes in pixels from layout resources. UiData reads each
 * value from a ResourceResolver through its own kotlin.Lazy, so nothing is resolved until a size
 * is first asked for, and the result is then cached for the life of that UiData. LayoutCalculator
 * turns those values into a column width: screen width minus two paddings and the inter-column
 * gaps, divided by the column count. It then scales that width by a fixed or aspect ratio. Banner
 * sizes build on each other: the medium banner spans two info-card columns and the stretching
 * banner three medium banners, with row spacing between.
 */
package ui.card2;

import kotlin.jvm.internal.Lambda;

import app.util4.ResourceResolver;

public final class LayoutCalculator {
    /**
     * Public and mutable, so a caller may swap in another UiData; every calculation reads the
     * current one.
     */
    public UiData uiData;

    // Bit 2 of the mask asks for a UiData built from the given resolver instead of the one passed in.
    public LayoutCalculator(ResourceResolver resourceResolver, UiData uiData, int defaultsMask) {
        UiData resolvedUiData;
        // Example: a mask of 2 or 6 builds a fresh UiData from resourceResolver and ignores the
        // uiData argument, while a mask of 0 or 1 keeps the argument.
        if ((defaultsMask & 2) != 0) {
            resolvedUiData = new UiData(resourceResolver);
        } else {
            resolvedUiData = uiData;
        }
        // In the argument path a null uiData fails here; in the mask path the resolver is checked
        // by the UiData constructor instead.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolvedUiData, "uiData");
        this.uiData = resolvedUiData;
    }

    /**
     * Holds resource-derived layout values, each in a kotlin.Lazy built from its own initializer.
     * Readers call getValue() and unbox through Number.
     */
    public static class UiData {
        /**
         * Every initializer reads through this resolver, so it must stay usable until each value
         * has been read for the first time.
         */
        public final ResourceResolver resourceResolver;
        /**
         * Screen width in pixels; every column width calculation starts from it.
         */
        public final kotlin.Lazy screenWidth$delegate;
        public final kotlin.Lazy stretchingBannerHeight$delegate;
        public final kotlin.Lazy largeBannerHeight$delegate;
        public final kotlin.Lazy serviceColumnsCount$delegate;
        public final kotlin.Lazy serviceRowPadding$delegate;
        public final kotlin.Lazy serviceRowCardsOffset$delegate;
        /**
         * This and the other AspectRatio lazies hold a Float: the height resource divided by the
         * width resource.
         */
        public final kotlin.Lazy serviceCardAspectRatio$delegate;
        public final kotlin.Lazy mediaItemColumnsCount$delegate;
        public final kotlin.Lazy mediaItemRowPadding$delegate;
        public final kotlin.Lazy mediaItemRowSpacing$delegate;
        public final kotlin.Lazy mediaItemInfoCardAspectRatio$delegate;
        public final kotlin.Lazy mediumBannerAspectRatio$delegate;
        public final kotlin.Lazy myScreenTopColumnsCount$delegate;
        public final kotlin.Lazy myScreenTopRowPadding$delegate;
        public final kotlin.Lazy myScreenTopRowSpacing$delegate;
        public final kotlin.Lazy myScreenTopItemAspectRatio$delegate;
        public final kotlin.Lazy additionalCardColumnsCount$delegate;
        public final kotlin.Lazy additionalCardRowPadding$delegate;
        public final kotlin.Lazy additionalCardItemSpacing$delegate;
        /**
         * Always 1.0f, from DefaultScaleInitializer.INSTANCE, so scaling by it leaves a value
         * unchanged.
         */
        public final kotlin.Lazy defaultScale$delegate;

        /** Width of an additional card (recommendations, see-also), in pixels. */
        public final int cardWidth() {
            int padding = ((Number) additionalCardRowPadding$delegate.getValue()).intValue();
            int columns = ((Number) additionalCardColumnsCount$delegate.getValue()).intValue();
            // Same formula as calculateColumnWidth, fed the additional-card padding, column count
            // and spacing. Example: width 1280, padding 40, 4 columns and spacing 16 give (1280 -
            // 80 - 48) / 4 = 288. A zero column count makes the float quotient infinite, which
            // roundToInt clamps to the Int range rather than throwing.
            return kotlin.math.MathKt.roundToInt((float) ((((Number) screenWidth$delegate.getValue()).intValue() - (padding * 2)) - ((columns - 1) * itemSpacing())) / columns);
        }

        /** Left and right padding of the media item grid, in pixels. */
        public final int getHorizontalPadding() {
            return ((Number) mediaItemRowPadding$delegate.getValue()).intValue();
        }

        /** Spacing between additional cards, in pixels. */
        public final int itemSpacing() {
            return ((Number) additionalCardItemSpacing$delegate.getValue()).intValue();
        }

        /**
         * Only wires up the lazies; the resolver is not called until the first getValue on each
         * one. kotlin.LazyKt.lazy uses synchronized initialization, so each initializer that
         * succeeds runs once even under concurrent reads. Its result is kept even if resources
         * change later.
         */
        public UiData(ResourceResolver resourceResolver) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
            this.resourceResolver = resourceResolver;
            final class ScreenWidthInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public ScreenWidthInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Only the first component of the screen size pair is kept, so the height
                    // never enters any calculation here.
                    return ((Number) UiData.this.resourceResolver.getScreenSize().getFirst()).intValue();
                }
            }
            this.screenWidth$delegate = kotlin.LazyKt.lazy(new ScreenWidthInitializer());
            final class StretchingBannerHeightInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public StretchingBannerHeightInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Pixel size of the stretching banner height resource, used unscaled by
                    // calculateStretchingBannerSize.
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.stretching_banner_height);
                }
            }
            this.stretchingBannerHeight$delegate = kotlin.LazyKt.lazy(new StretchingBannerHeightInitializer());
            final class LargeBannerHeightInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public LargeBannerHeightInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.banner_large_height);
                }
            }
            this.largeBannerHeight$delegate = kotlin.LazyKt.lazy(new LargeBannerHeightInitializer());
            final class ServiceColumnsCountInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public ServiceColumnsCountInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Integer resources such as this column count come through getInteger rather
                    // than a pixel lookup.
                    return UiData.this.resourceResolver.getInteger(ru.rt.video.app.tw.R.integer.service_columns_count);
                }
            }
            this.serviceColumnsCount$delegate = kotlin.LazyKt.lazy(new ServiceColumnsCountInitializer());
            final class ServiceRowPaddingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public ServiceRowPaddingInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Horizontal padding on each side of the service row; calculateColumnWidth
                    // subtracts it twice.
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.service_row_horizontal_padding);
                }
            }
            this.serviceRowPadding$delegate = kotlin.LazyKt.lazy(new ServiceRowPaddingInitializer());
            final class ServiceRowCardsOffsetInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public ServiceRowCardsOffsetInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.service_row_cards_offset);
                }
            }
            this.serviceRowCardsOffset$delegate = kotlin.LazyKt.lazy(new ServiceRowCardsOffsetInitializer());
            final class ServiceCardAspectRatioInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public ServiceCardAspectRatioInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Float division: the cast applies to the height before dividing, so height
                    // 180 over width 320 gives 0.5625 rather than 0. A zero width yields Infinity
                    // or NaN instead of an exception.
                    return Float.valueOf((float) UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.service_card_height) / UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.service_card_width));
                }
            }
            this.serviceCardAspectRatio$delegate = kotlin.LazyKt.lazy(new ServiceCardAspectRatioInitializer());
            final class MediaItemColumnsCountInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MediaItemColumnsCountInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getInteger(ru.rt.video.app.tw.R.integer.media_item_columns_count);
                }
            }
            this.mediaItemColumnsCount$delegate = kotlin.LazyKt.lazy(new MediaItemColumnsCountInitializer());
            final class MediaItemRowPaddingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MediaItemRowPaddingInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Read as padding on both sides of the media grid; getHorizontalPadding,
                    // getCardPadding and getGridPadding all return this value.
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.media_item_grid_row_horizontal_padding);
                }
            }
            this.mediaItemRowPadding$delegate = kotlin.LazyKt.lazy(new MediaItemRowPaddingInitializer());
            final class MediaItemRowSpacingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MediaItemRowSpacingInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Horizontal gap between media cards, also served as the vertical spacing by
                    // getVerticalSpacing.
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.media_item_grid_row_items_horizontal_space);
                }
            }
            this.mediaItemRowSpacing$delegate = kotlin.LazyKt.lazy(new MediaItemRowSpacingInitializer());
            final class MediaItemInfoCardAspectRatioInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MediaItemInfoCardAspectRatioInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // The same height-over-width ratio for the info card;
                    // calculateMediaItemInfoCardSize multiplies the column width by it.
                    return Float.valueOf((float) UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.media_item_info_card_height) / UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.media_item_info_card_width));
                }
            }
            this.mediaItemInfoCardAspectRatio$delegate = kotlin.LazyKt.lazy(new MediaItemInfoCardAspectRatioInitializer());
            final class MediumBannerAspectRatioInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MediumBannerAspectRatioInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // The medium banner's ratio is applied to the combined two-column width in
                    // calculateMediumBannerSize, not to a single column.
                    return Float.valueOf((float) UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.banner_medium_height) / UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.banner_medium_width));
                }
            }
            this.mediumBannerAspectRatio$delegate = kotlin.LazyKt.lazy(new MediumBannerAspectRatioInitializer());
            final class MyScreenTopColumnsCountInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MyScreenTopColumnsCountInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getInteger(ru.rt.video.app.tw.R.integer.my_screen_top_action_item_columns_count);
                }
            }
            this.myScreenTopColumnsCount$delegate = kotlin.LazyKt.lazy(new MyScreenTopColumnsCountInitializer());
            final class MyScreenTopRowPaddingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MyScreenTopRowPaddingInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.my_screen_top_row_horizontal_padding);
                }
            }
            this.myScreenTopRowPadding$delegate = kotlin.LazyKt.lazy(new MyScreenTopRowPaddingInitializer());
            final class MyScreenTopRowSpacingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MyScreenTopRowSpacingInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.my_screen_top_row_items_horizontal_space);
                }
            }
            this.myScreenTopRowSpacing$delegate = kotlin.LazyKt.lazy(new MyScreenTopRowSpacingInitializer());
            final class MyScreenTopItemAspectRatioInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public MyScreenTopItemAspectRatioInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return Float.valueOf((float) UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.my_screen_top_item_height) / UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.my_screen_top_item_width));
                }
            }
            this.myScreenTopItemAspectRatio$delegate = kotlin.LazyKt.lazy(new MyScreenTopItemAspectRatioInitializer());
            final class AdditionalCardColumnsCountInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public AdditionalCardColumnsCountInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Columns that fit on one screen; cardWidth and calculateAdditionalCardSize
                    // divide the available width by it.
                    return UiData.this.resourceResolver.getInteger(ru.rt.video.app.tw.R.integer.additional_card_columns_on_one_screen_count);
                }
            }
            this.additionalCardColumnsCount$delegate = kotlin.LazyKt.lazy(new AdditionalCardColumnsCountInitializer());
            final class AdditionalCardRowPaddingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public AdditionalCardRowPaddingInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.additional_card_row_horizontal_padding);
                }
            }
            this.additionalCardRowPadding$delegate = kotlin.LazyKt.lazy(new AdditionalCardRowPaddingInitializer());
            final class AdditionalCardItemSpacingInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
                public AdditionalCardItemSpacingInitializer() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    return UiData.this.resourceResolver.getDimensionPixelSize(ru.rt.video.app.tw.R.dimen.additional_card_item_horizontal_space);
                }
            }
            this.additionalCardItemSpacing$delegate = kotlin.LazyKt.lazy(new AdditionalCardItemSpacingInitializer());
            // The only lazy without a resolver call; it shares one stateless initializer instance.
            this.defaultScale$delegate = kotlin.LazyKt.lazy(DefaultScaleInitializer.INSTANCE);
        }

        /**
         * Unboxes the lazily read integer. The alias getters below funnel into this and the two
         * getters that follow, so changing one media grid resource moves every grid that reads
         * them.
         */
        public final int getMediaItemColumnsCount() {
            return ((Number) this.mediaItemColumnsCount$delegate.getValue()).intValue();
        }

        public final int getMediaItemRowPadding() {
            return ((Number) this.mediaItemRowPadding$delegate.getValue()).intValue();
        }

        public final int getMediaItemRowSpacing() {
            return ((Number) this.mediaItemRowSpacing$delegate.getValue()).intValue();
        }

        /** The media grid values under the names the search results grid reads them by. */
        public final int getColumnCount() {
            return getMediaItemColumnsCount();
        }

        public final int getHorizontalSpacing() {
            return getMediaItemRowSpacing();
        }

        /**
         * Vertical spacing between rows comes from the same horizontal spacing resource, so the
         * gaps are equal in both directions.
         */
        public final int getVerticalSpacing() {
            return getMediaItemRowSpacing();
        }

        /** The padding around a grid of media cards, the same as the media row padding. */
        public final int getCardPadding() {
            return getMediaItemRowPadding();
        }

        /** The media grid's padding and spacing under the names the watch positions grid reads. */
        public final int getGridPadding() {
            return getMediaItemRowPadding();
        }

        public final int getGridItemSpacing() {
            return getMediaItemRowSpacing();
        }

        /** The service grid values, as their lazies: read with getValue(). */
        @SuppressWarnings("unchecked")
        public final kotlin.Lazy<Integer> getServiceColumnsCount() {
            // Hands out the Lazy itself rather than its value, so callers decide when the resource
            // is read; the unchecked cast takes the initializer's boxed result to be an Integer.
            return (kotlin.Lazy<Integer>) this.serviceColumnsCount$delegate;
        }

        @SuppressWarnings("unchecked")
        public final kotlin.Lazy<Integer> getServiceRowPadding() {
            return (kotlin.Lazy<Integer>) this.serviceRowPadding$delegate;
        }

        @SuppressWarnings("unchecked")
        public final kotlin.Lazy<Integer> getServiceRowCardsOffset() {
            return (kotlin.Lazy<Integer>) this.serviceRowCardsOffset$delegate;
        }
    }

    // Width of one column: screen width minus both paddings and the gaps between columns, split evenly.
    public final int calculateColumnWidth(int padding, int columnsCount, int spacing) {
        // Example: width 1920, padding 48, 5 columns and spacing 24 give (1920 - 96 - 96) / 5 =
        // 345.6 before roundToInt. The division is float, so a column count of 0 gives Infinity
        // rather than an ArithmeticException.
        return kotlin.math.MathKt.roundToInt((float) ((((Number) this.uiData.screenWidth$delegate.getValue()).intValue() - (padding * 2)) - ((columnsCount - 1) * spacing)) / columnsCount);
    }

    public final CardItemSize calculateAdditionalCardSize() {
        // Additional cards use their own padding, column count and item spacing resources, the
        // same inputs as cardWidth.
        int calculateColumnWidth = calculateColumnWidth(((Number) this.uiData.additionalCardRowPadding$delegate.getValue()).intValue(), ((Number) this.uiData.additionalCardColumnsCount$delegate.getValue()).intValue(), ((Number) this.uiData.additionalCardItemSpacing$delegate.getValue()).intValue());
        // The second value is the width times defaultScale, which is 1.0f, so both values are
        // equal: a 288 column gives 288 and 288.
        return new CardItemSize(calculateColumnWidth, kotlin.math.MathKt.roundToInt(calculateColumnWidth * ((Number) this.uiData.defaultScale$delegate.getValue()).floatValue()));
    }

    public final CardItemSize calculateMediaItemInfoCardSize() {
        // Info cards sit on the media grid, taking padding, columns and spacing from the media
        // item row resources.
        int calculateColumnWidth = calculateColumnWidth(this.uiData.getMediaItemRowPadding(), this.uiData.getMediaItemColumnsCount(), this.uiData.getMediaItemRowSpacing());
        // The first value is the column width times the info card ratio and the second is the
        // width itself; example: width 346 and ratio 1.5 give 519 and 346.
        return new CardItemSize(kotlin.math.MathKt.roundToInt(calculateColumnWidth * ((Number) this.uiData.mediaItemInfoCardAspectRatio$delegate.getValue()).floatValue()), calculateColumnWidth);
    }

    public final CardItemSize calculateMediumBannerSize() {
        // Doubles the info card's width field; example: 346 gives 692.
        int width = calculateMediaItemInfoCardSize().width * 2;
        // Adds one row spacing, the gap between the two spanned columns: 692 + 24 = 716.
        int mediaItemRowSpacing = this.uiData.getMediaItemRowSpacing() + width;
        // The first value scales that width by the medium banner ratio, for example 716 * 0.5 =
        // 358, and the second is the width.
        return new CardItemSize(kotlin.math.MathKt.roundToInt(mediaItemRowSpacing * ((Number) this.uiData.mediumBannerAspectRatio$delegate.getValue()).floatValue()), mediaItemRowSpacing);
    }

    /**
     * Channel cards sit on the media item grid (its padding, column count and spacing) and are
     * landscape 16:9, the shape of the channel's picture.
     */
    public final CardItemSize calculateChannelCardSize() {
        int width = calculateColumnWidth(this.uiData.getMediaItemRowPadding(), this.uiData.getMediaItemColumnsCount(), this.uiData.getMediaItemRowSpacing());
        // Example: width 346 gives 346 * 9 / 16 = 194.625, rounded to 195, so the values are 195
        // and 346.
        return new CardItemSize(kotlin.math.MathKt.roundToInt(width * 9f / 16f), width);
    }

    public final CardItemSize calculateServiceCardSize() {
        // The service row cards offset is passed as the spacing between columns, so it is
        // subtracted once for each gap.
        int calculateColumnWidth = calculateColumnWidth(((Number) this.uiData.serviceRowPadding$delegate.getValue()).intValue(), ((Number) this.uiData.serviceColumnsCount$delegate.getValue()).intValue(), ((Number) this.uiData.serviceRowCardsOffset$delegate.getValue()).intValue());
        // Scaled by the service card ratio like the info card, with the scaled value first and the
        // width second.
        return new CardItemSize(kotlin.math.MathKt.roundToInt(calculateColumnWidth * ((Number) this.uiData.serviceCardAspectRatio$delegate.getValue()).floatValue()), calculateColumnWidth);
    }

    public final CardItemSize calculateStretchingBannerSize() {
        // Three medium banner widths; example: 716 gives 2148.
        int width = calculateMediumBannerSize().width * 3;
        // Plus two row spacings for the gaps between them: 2148 + 48 = 2196.
        int mediaItemRowSpacing = (this.uiData.getMediaItemRowSpacing() * 2) + width;
        // The height comes straight from the stretching banner resource and is not scaled with the
        // width.
        return new CardItemSize(((Number) this.uiData.stretchingBannerHeight$delegate.getValue()).intValue(), mediaItemRowSpacing);
    }

    /**
     * Supplies the constant default scale; one shared instance serves every UiData.
     */
    public static final class DefaultScaleInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final DefaultScaleInitializer INSTANCE = new DefaultScaleInitializer();

        public DefaultScaleInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Boxed to a Float, which readers unbox through Number.floatValue.
            return 1.0f;
        }
    }
}
