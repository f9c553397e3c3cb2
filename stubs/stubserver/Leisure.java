// Stand-in backend server: votes, the quiz and recreation listings.
package stubserver;

class Leisure {

    static void register() {
    }
}
