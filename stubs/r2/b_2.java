package r2;

import a2.u_2;

/**
 * Stand-in for the mobile ads SDK's native ad options.
 */
public class b_2 {
    final u_2 videoOptions;

    private b_2(u_2 videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a_2 {
        private u_2 videoOptions;

        public a_2 h(u_2 videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public b_2 a() {
            return new b_2(videoOptions);
        }
    }
}
