package a2;

/**
 * Stand-in for the mobile ads SDK's video options.
 */
public class u_2 {
    final boolean startMuted;

    private u_2(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a_2 {
        private boolean startMuted = true;

        public a_2 b(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public u_2 a() {
            return new u_2(startMuted);
        }
    }
}
