/*
 * Resolves nodes in a dependency graph by moving them from pendingNodes to resolvedNodes once
 * their incoming edges are satisfied. An edge from A to B sits in A.dependents and in
 * B.dependencies. A node that requires all needs every incoming edge satisfied, any other node
 * needs just one, and a node with no dependencies resolves at once. Resolving a node satisfies its
 * automatic outgoing edges, while requester edges wait for satisfyRequester. Callers fill
 * pendingNodes themselves, since addNode records a node only in allNodes, and processPending
 * repeats passes until one resolves nothing.
 */
package dependency.graph;

import java.util.ArrayList;
import java.util.Iterator;

public final class DependencyGraph {
    private static final int STATE_UNINIT = 0;
    private static final int STATE_RESOLVED = 1;

    public final ArrayList<GraphNode> allNodes = new ArrayList();
    public final ArrayList<GraphNode> resolvedNodes = new ArrayList();
    public final ArrayList<GraphNode> pendingNodes = new ArrayList();

    public static class Policy {
        public final String name;

        public Policy(String name) {
            this.name = name;
        }
    }

    public static class Requester {
        public final String name;

        public Requester(String name) {
            this.name = name;
        }
    }

    public static class GraphEdge {
        public final GraphNode from, to;
        /**
         * Set to STATE_RESOLVED by processPending or satisfyRequester; nothing in this class sets
         * it back.
         */
        public int satisfied = STATE_UNINIT;
        public final Requester requester;
        public final Policy policy;

        /**
         * The null check keeps a requester edge apart from an automatic edge, which processPending
         * would satisfy on its own.
         */
        public GraphEdge(GraphNode from, GraphNode to, Requester requester) {
            if (requester == null) {
                throw new IllegalArgumentException();
            }
            this.from = from;
            this.to = to;
            this.requester = requester;
            this.policy = null;
        }

        public GraphEdge(GraphNode from, GraphNode to, Policy policy) {
            if (policy == null) {
                throw new IllegalArgumentException();
            }
            this.from = from;
            this.to = to;
            this.requester = null;
            this.policy = policy;
        }

        /**
         * An edge with neither requester nor policy, which processPending satisfies as soon as its
         * from node resolves.
         */
        public GraphEdge(GraphNode from, GraphNode to) {
            this.from = from;
            this.to = to;
            this.requester = null;
            this.policy = null;
        }

        @Override
        public String toString() {
            // The label falls back to "auto" when neither is set, giving for example [a -> b
            // <auto>].
            String requesterName = "auto";
            if (requester != null) {
                requesterName = requester.name;
            } else if (policy != null) {
                requesterName = policy.name;
            }
            return "[" + from.name + " -> " + to.name + " <" + requesterName + ">]";
        }
    }

    public static class GraphNode {
        public final String name;
        public final boolean allowsMultiple;
        public final boolean requiresAll;
        /**
         * Both lists stay null until the first edge is added, so every reader checks for null
         * before iterating.
         */
        public ArrayList<GraphEdge> dependencies;
        public ArrayList<GraphEdge> dependents;
        public int state = STATE_UNINIT;
        /**
         * Counts the outgoing edges this node has satisfied; for a node without allowsMultiple it
         * reaches 1 after the first one, which keeps both methods from satisfying another.
         */
        public int unresolvedCount = 0;

        public GraphNode(String name, boolean multi, boolean requireAll) {
            this.name = name;
            this.allowsMultiple = multi;
            this.requiresAll = requireAll;
        }

        /**
         * Empty hook that processPending calls after the state becomes resolved and before
         * outgoing edges are satisfied; subclasses may override it.
         */
        public void onResolved() {
        }

        public void addDependency(GraphEdge edge) {
            if (this.dependencies == null) {
                this.dependencies = new ArrayList();
            }
            this.dependencies.add(edge);
        }

        public void addDependent(GraphEdge edge) {
            if (this.dependents == null) {
                this.dependents = new ArrayList();
            }
            this.dependents.add(edge);
        }

        @Override
        public String toString() {
            return "[" + this.name + " " + this.state + "]";
        }
    }

    public void addNode(GraphNode node) {
        // contains relies on equals, which GraphNode does not override, so duplicates are judged
        // by identity.
        if (!this.allNodes.contains(node)) {
            this.allNodes.add(node);
        }
    }

    /**
     * The edge runs from prerequisite to dependent: to waits on it and from satisfies it.
     */
    public void addEdge(GraphNode from, GraphNode to) {
        GraphEdge edge = new GraphEdge(from, to);
        to.addDependency(edge);
        from.addDependent(edge);
    }

    public void addRequesterEdge(GraphNode from, GraphNode to, Requester requester) {
        GraphEdge edge = new GraphEdge(from, to, requester);
        to.addDependency(edge);
        from.addDependent(edge);
    }

    // Marks the outgoing edges of resolved nodes that wait for this requester, then re-checks pending nodes.
    public void satisfyRequester(Requester requester) {
        int listSize = this.resolvedNodes.size();
        for (int i = 0; i < listSize; i += 1) {
            GraphNode resolvedNode = this.resolvedNodes.get(i);
            // A node without allowsMultiple takes part only while it has satisfied no edge yet,
            // and then it satisfies just the first matching edge. Requesters are matched by
            // identity, not by name.
            if (resolvedNode.dependents != null && (resolvedNode.allowsMultiple || resolvedNode.unresolvedCount <= 0)) {
                Iterator iterator = resolvedNode.dependents.iterator();
                while (iterator.hasNext()) {
                    GraphEdge edge = (GraphEdge) iterator.next();
                    if (edge.satisfied != STATE_RESOLVED && edge.requester == requester) {
                        edge.satisfied = STATE_RESOLVED;
                        resolvedNode.unresolvedCount += 1;
                        if (!resolvedNode.allowsMultiple) {
                            break;
                        }
                    }
                }
            }
        }
        // Newly satisfied edges may unblock pending nodes, so those nodes are checked again
        // straight away.
        this.processPending();
    }

    // Moves pending nodes whose incoming edges allow it to the resolved list until nothing changes.
    public void processPending() {
        while (true) {
            boolean changed = false;
            // Walking backwards lets remove(i) drop the current entry without shifting the entries
            // below it that are still to be visited.
            for (int i = this.pendingNodes.size() - 1; i >= 0; i -= 1) {
                GraphNode pendingNode = this.pendingNodes.get(i);
                boolean resolveThis = false;
                if (pendingNode.state != STATE_RESOLVED) {
                    // rule stays true when the node has no dependencies, so such a node resolves
                    // on the first pass.
                    boolean rule = true;
                    if (pendingNode.dependencies != null) {
                        if (pendingNode.requiresAll) {
                            Iterator iterator = pendingNode.dependencies.iterator();
                            while (iterator.hasNext()) {
                                if (((GraphEdge) iterator.next()).satisfied != STATE_RESOLVED) {
                                    rule = false;
                                    break;
                                }
                            }
                        } else {
                            rule = false;
                            Iterator iterator = pendingNode.dependencies.iterator();
                            while (iterator.hasNext()) {
                                if (((GraphEdge) iterator.next()).satisfied == STATE_RESOLVED) {
                                    rule = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (rule) {
                        resolveThis = true;
                        pendingNode.state = STATE_RESOLVED;
                        pendingNode.onResolved();
                        if (pendingNode.dependents != null) {
                            Iterator iterator = pendingNode.dependents.iterator();
                            while (iterator.hasNext()) {
                                GraphEdge edge = (GraphEdge) iterator.next();
                                // Only automatic edges are satisfied here; requester and policy
                                // edges are left alone.
                                if (edge.policy == null && edge.requester == null) {
                                    pendingNode.unresolvedCount += 1;
                                    edge.satisfied = STATE_RESOLVED;
                                    if (!pendingNode.allowsMultiple) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (resolveThis) {
                    this.pendingNodes.remove(i);
                    this.resolvedNodes.add(pendingNode);
                    changed = true;
                }
            }
            // A node resolved late in a pass can unblock one visited earlier, so passes repeat.
            // Example: with pending [A, B] and an automatic edge from A to B, the first pass
            // checks B before A resolves, the second pass resolves B, and the third changes
            // nothing and returns.
            if (!changed) {
                return;
            }
        }
    }
}
