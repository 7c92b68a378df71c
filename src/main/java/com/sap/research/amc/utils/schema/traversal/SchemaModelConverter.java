package com.sap.research.amc.utils.schema.traversal;

import com.sap.research.amc.model3.Component;
import com.sap.research.amc.model3.Schema2;
import com.sap.research.amc.model3.SchemaConstants;
import com.sap.research.amc.logging.Logger;
import com.sap.research.amc.logging.LoggerFactory;

import java.io.File;

import org.eclipse.xsd.XSDSchema;

/**
 * Converts a XML Schema to a EMF model
 */
public class SchemaModelConverter {
    
    private static Logger logger = LoggerFactory.create(SchemaModelConverter.class);
    private String baseLocation = "";
    
    /**
     * Ways of representing the XSD in input to building an annotations
     */
    public static enum ConversionMode {
    	DEFAULT,
    	ELEMENT,
    	TYPE,
    	FLAT,
    	TYPE_WITHOUT_ANONYMOUS
    }

    /**
     * Schema conversion step
     */
    public Schema2 convert(File inputFile, ConversionMode mode) {
        XSDSchema schema = ModelUtils.loadSchema(inputFile);
        
        // A schema without a target namespace takes the base location as its namespace, so the
        // name derivation below has a value.
        if (schema.getTargetNamespace() == null){
        	// missing namespace, use the base location
            schema.setTargetNamespace(baseLocation);
        }
        
        // construct EMF model
        Schema2 model = SchemaConstants.INSTANCE.createSchema();
        model.setName(schema.getTargetNamespace().substring(schema.getTargetNamespace().lastIndexOf('/') + 1)); 
        
        ContentBuilder builder;
        switch (mode) {
        case DEFAULT:
        	builder = new FlattenedModelBuilder(schema, model, false, true);
        	break;
        case ELEMENT:
        	builder = new ElementModelBuilder(schema, model, false, true);
            break;
        case FLAT:
        	builder = new SchemaTypeBuilder(schema, model, false, true);
            break;
        case TYPE:
        	builder = new TypeModelBuilder(schema, model, false, true);
            break;
            
        case TYPE_WITHOUT_ANONYMOUS:
        	// Handled exactly like TYPE here.
        	builder = new TypeModelBuilder(schema, model, false, true);
        	break;
        default:
        	// Unknown modes fall back to the DEFAULT conversion.
        	return convert(inputFile, ConversionMode.DEFAULT);
        }
        
        return logModel(builder);
    }

    /**
     * Uses the content builder to populate the model from the schema, and then 
     * logs the resulting model
     */
    private Schema2 logModel(ContentBuilder builder){
    	Schema2 model = builder.build();
        if (logger.isEnabled()){
	        for (Component n : model.getComponents()) {
	            logger.log(n + " " + n.eClass() + " " + n.getLabel());
	        }
        }
        return model;
    }
}
