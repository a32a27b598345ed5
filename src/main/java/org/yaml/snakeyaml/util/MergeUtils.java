/*
 * Flattens YAML merge keys in a mapping node into one list of tuples. Each pass of flatten sets
 * merge-key tuples aside, keeps the other tuples and records their scalar keys, then appends each
 * merged mapping's tuples whose key is not yet recorded. Explicit keys therefore win over merged
 * ones, and earlier merge sources win over later ones. Passes repeat while any merged mapping
 * reports isMerged. Subclasses supply asMappingNode, which turns a merge value into a MappingNode.
 */
package org.yaml.snakeyaml.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.SequenceNode;
import org.yaml.snakeyaml.nodes.Tag;

public abstract class MergeUtils {
    /**
     * Keeps tuples whose scalar key is not in keys and returns them with the set of keys kept;
     * tuples with non-scalar keys are always kept and add no key. keys is not updated inside the
     * loop, so duplicate keys within one source all survive. Example: values keyed a, b with keys
     * {a} give [b] and {b}.
     */
    private Tuple<List<NodeTuple>, Set<String>> filter(List<NodeTuple> values, Set<String> keys) {
        int size = values.size();
        Set<String> processedKeys = new HashSet<>(size);
        List<NodeTuple> newValues = new ArrayList<>(size);
        for (NodeTuple tuple : values) {
            Node valueKeyNode = tuple.getKeyNode();
            if (valueKeyNode instanceof ScalarNode) {
                String key = ((ScalarNode) valueKeyNode).getValue();
                if (!keys.contains(key)) {
                    newValues.add(tuple);
                    processedKeys.add(key);
                }
            } else {
                newValues.add(tuple);
            }
        }
        return new Tuple<>(newValues, processedKeys);
    }

    public List<NodeTuple> flatten(MappingNode node) {
        boolean merge = true;
        List<NodeTuple> currentValue = node.getValue();
        List<NodeTuple> temp = currentValue;
        // Each pass rebuilds temp from currentValue; a pass with no merge tuples, or only merges
        // of mappings that are not isMerged, ends the loop.
        while (merge) {
            temp = new ArrayList<>(currentValue.size());
            Set<String> keys = new HashSet<>(currentValue.size());
            List<NodeTuple> merges = new ArrayList<>(2);
            for (NodeTuple tuple : currentValue) {
                Node keyNode = tuple.getKeyNode();
                // Merge tuples are set aside, and the scalar keys of the others are recorded so
                // merged values cannot override them.
                if (keyNode.getTag().equals(Tag.MERGE)) {
                    merges.add(tuple);
                } else {
                    temp.add(tuple);
                    if (keyNode instanceof ScalarNode) {
                        keys.add(((ScalarNode) keyNode).getValue());
                    }
                }
            }
            merge = false;
            for (NodeTuple mergeTuple : merges) {
                Node mergeValue = mergeTuple.getValueNode();
                if (mergeValue instanceof SequenceNode) {
                    for (Node mappingNode : ((SequenceNode) mergeValue).getValue()) {
                        MappingNode mergeNode = asMappingNode(mappingNode);
                        // Requests another pass when the source mapping has merges of its own, so
                        // that its merge tuples, copied into temp, are expanded next time.
                        merge = merge || mergeNode.isMerged();
                        Tuple<List<NodeTuple>, Set<String>> mergeTuples = filter(mergeNode.getValue(), keys);
                        temp.addAll(mergeTuples._1());
                        // Adding the kept keys lets earlier sequence elements take precedence: for
                        // [{x: 1}, {x: 2}], x ends up as 1.
                        keys.addAll(mergeTuples._2());
                    }
                } else {
                    MappingNode mergeNode2 = asMappingNode(mergeValue);
                    merge = merge || mergeNode2.isMerged();
                    Tuple<List<NodeTuple>, Set<String>> mergeTuples2 = filter(mergeNode2.getValue(), keys);
                    temp.addAll(mergeTuples2._1());
                    keys.addAll(mergeTuples2._2());
                }
            }
            if (merge) {
                currentValue = temp;
            }
        }
        // With no merge tuples, this is a fresh list holding the node's tuples in their original
        // order.
        return temp;
    }

    public abstract MappingNode asMappingNode(Node node);
}
