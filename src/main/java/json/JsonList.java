package json;

import java.util.ArrayList;

// A JSON array.
public class JsonList extends ArrayList<Object> {
}
