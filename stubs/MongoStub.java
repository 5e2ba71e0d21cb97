// Stand-in for the MongoDB server, which no registry serves here: mongo-java-server, in memory, on localhost:27017 until stopped.
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStub {
    public static void main(String[] args) {
        // In-memory only: data is lost on exit, unlike MongoDB.
        new MongoServer(new MemoryBackend()).bind("localhost", 27017);
    }
}
