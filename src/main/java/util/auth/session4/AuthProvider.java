/*
 * Central source for every collaborator in the decoding path: each method builds a new instance
 * per call, and most pass this provider so the objects they build can reach back for their own
 * collaborators. AuthFactory and AuthDecoderFactory reach decoders only through getDecoderFactory
 * and getDecoder here.
 */
package util.auth.session4;

import java.util.List;

import util.auth.mpm.condition.Condition;
import util.auth.mpm.condition.MatchRules;
import util.auth.mpm.config.ConfigParser;
import util.auth.config.ConfigReader;
import util.auth.impl.DispatchHandler;
import util.resource.RuleRegistry;
import util.rules.impl.RuleBuilder;
import util.auth.tree.NodeBuilder;
import util.decode.Decoder;
import util.decode.DecoderFactory;

public class AuthProvider {

    /**
     * Getters and creators alike return a fresh object, so callers never share builders, parsers
     * or handlers between decode runs.
     */
    public NodeBuilder createNodeBuilder() {
        
        NodeBuilder mpmNodeBuilder = new NodeBuilder(this);
        
        return mpmNodeBuilder;
    }
    
    public ConfigReader createConfigReader() {
        
        ConfigReader mpmConfigReader = new ConfigReader();
        
        return mpmConfigReader;
    }
    
    public ConfigParser createConfigParser() {
        
        ConfigParser mpmConfigParser = new ConfigParser(this);
        
        return mpmConfigParser;
    }
    
    public DispatchHandler createDispatchHandler() {
        
        DispatchHandler mpmDispatchHandler = new DispatchHandler(this);
        
        return mpmDispatchHandler;
    }
    
    public RuleBuilder getRuleBuilder() {
        
        RuleBuilder mpmRuleBuilder = new RuleBuilder(this);
        
        return mpmRuleBuilder;
    }
    
    public RuleRegistry createRuleRegistry() {
        
        RuleRegistry ruleRegistry = new RuleRegistry();
        
        return ruleRegistry;
    }
    
    /**
     * The condition list comes from MatchRules for this provider rather than from a constructor.
     */
    public List<Condition> getConditions() {
        
        List<Condition> mpmConditions = MatchRules.conditionsFor(this);
        
        return mpmConditions;
    }
    
    public DecoderFactory getDecoderFactory() {

        DecoderFactory mpmDecoderFactory = new AuthDecoderFactory(this);

        return mpmDecoderFactory;
    }

    /**
     * AuthDecoder rejects a null provider, so passing this keeps that check satisfied.
     */
    public Decoder getDecoder() {
        
        Decoder mpmDecoder = new AuthDecoder(this);

        return mpmDecoder;
    }
}
