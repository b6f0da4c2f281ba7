package rm.com.audiowave;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animateExpansion = 2130968639;
        public static final int chunkHeight = 2130968826;
        public static final int chunkRadius = 2130968827;
        public static final int chunkSpacing = 2130968828;
        public static final int chunkWidth = 2130968829;
        public static final int minChunkHeight = 2130969382;
        public static final int progress = 2130969497;
        public static final int waveColor = 2130969793;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int AudioWaveView_animateExpansion = 0;
        public static final int AudioWaveView_chunkHeight = 1;
        public static final int AudioWaveView_chunkRadius = 2;
        public static final int AudioWaveView_chunkSpacing = 3;
        public static final int AudioWaveView_chunkWidth = 4;
        public static final int AudioWaveView_minChunkHeight = 5;
        public static final int AudioWaveView_progress = 6;
        public static final int AudioWaveView_waveColor = 7;
        public static final int[] AudioWaveView = new int[]{2130968639, 2130968826, 2130968827, 2130968828, 2130968829, 2130969382, 2130969497, 2130969793};

        private styleable() {
        }
    }
}
