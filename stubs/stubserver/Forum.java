// Stand-in backend server: forum, reviews and letters.
package stubserver;

class Forum {

    static void register() {
    }
}
