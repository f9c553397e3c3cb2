// Stand-in backend server: home, news, search, collections, files and live streams.
package stubserver;

class Home {

    static void register() {
    }
}
